/*
 * Drives the IDE through its run paths as a user would: code is set in the editor, Run is clicked
 * on the toolbar or in the menu, the input dialog is filled and confirmed, and the output view is
 * checked for the expected text. Each helper idles after its click, so the dialogs, toasts and
 * activity starts it causes exist before the next check. Tests that run code call server() first;
 * the last test starts no run and only clicks the output tab's cards.
 */
package app.compiler;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.compiler.activity.ActivityIde;
import app.compiler.activity.RatingActivityNew;
import app.compiler.fragment.FragmentPlaygroundOutput;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunCodeTest extends AppTestBase {

    private static void code(ActivityIde ide, String code) {
        ide.editorFragment.etEditor.setText(code);
    }

    private static void run(ActivityIde ide) {
        ide.findViewById(R.id.btnRun).performClick();
        // The pause lets what the click starts settle before callers look for a dialog, a toast or
        // output.
        idle(500);
    }

    /** Clicks the toolbar Run and returns the input dialog it shows. */
    private static AlertDialog toolbarRun(ActivityIde ide) {
        // Only meaningful while runs show the input dialog; a straight run opens no new alert for
        // latestAlert to find.
        run(ide);
        return latestAlert();
    }

    private static void runDialog(AlertDialog dialog, String input) {
        ((EditText) dialog.findViewById(R.id.input)).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    private static boolean outputShows(ActivityIde ide, String text) throws InterruptedException {
        TextView output = ide.findViewById(R.id.tvOutput);
        // The condition reads tvOutput afresh on every check, so text that arrives well after the
        // click is still seen within the 60000 limit.
        return await(() -> output.getText().toString().contains(text), 60000);
    }

    /** C reads the dialog's input, the input is kept, straight runs, compiler errors, rating on the third run. */
    @Test
    public void cReadsDialogInputThenRunsStraightAndTheThirdRunAsksForRating() throws Exception {
        server();
        ActivityIde ide = startIdeWith("C");
        code(ide, "#include <stdio.h>\nint main() { int n; scanf(\"%d\", &n); printf(\"twice %d\\n\", 2 * n); return 0; }\n");
        // scanf reads 21 from the dialog and printf prints 2 * 21, so the output must hold "twice
        // 42".
        runDialog(toolbarRun(ide), "21");
        assertTrue(outputShows(ide, "twice 42"));
        // The run leaves the pager on page 1, the output tab.
        assertEquals(1, ide.viewPager.getCurrentItem());

        AlertDialog dialog = toolbarRun(ide);
        // The dialog comes back filled with the last input, 21.
        assertEquals("21", ((EditText) dialog.findViewById(R.id.input)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.cbInput)).setChecked(false);
        // This run still goes through the dialog, and input 5 gives "twice 10"; with the box
        // unchecked, the later plain run below goes straight with no dialog.
        runDialog(dialog, "5");
        assertTrue(outputShows(ide, "twice 10"));

        // undefined_name is never declared, so compiling fails and the message naming it reaches
        // the output.
        code(ide, "int main() { return undefined_name; }\n");
        run(ide);
        assertTrue(outputShows(ide, "undefined_name"));
        // That was the third run; after the pause the IDE has started the rating activity.
        idle(1500);
        assertEquals(RatingActivityNew.class.getName(),
                shadowOf(ide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Menu "run with input" shows the dialog even with show-always off; Java compiles and runs. */
    @Test
    public void javaRunsFromTheMenuRunWithInput() throws Exception {
        server();
        ActivityIde ide = startIdeWith("Java");
        code(ide, "public class Hi { public static void main(String[] a) { System.out.println(\"java \" + new java.util.Scanner(System.in).nextLine()); } }\n");
        AlertDialog dialog = toolbarRun(ide);
        ((CheckBox) dialog.findViewById(R.id.cbInput)).setChecked(false);
        // The box was unchecked and the dialog is then cancelled; the test counts on that setting
        // outliving the cancel, or the dialog shown by the menu would prove nothing.
        dialog.cancel();
        shadowOf(ide).clickMenuItem(R.id.irun);
        idle(1000);
        runDialog(latestAlert(), "in");
        assertTrue(outputShows(ide, "java in"));
    }

    /** Empty code and no network (dialog run and straight run) stop with their toasts; Python runs once online. */
    @Test
    public void emptyCodeAndOfflineShowToastsThenPythonRuns() throws Exception {
        server();
        ActivityIde ide = startIdeWith("Python 3");
        // Two spaces and a newline count as no code, so the run stops with the no_code toast.
        code(ide, "  \n");
        run(ide);
        assertEquals(ide.getString(R.string.no_code), ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = ide.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager cm = shadowOf(manager);
        // A null active network makes the IDE see no connection; the saved NetworkInfo restores it
        // further down.
        cm.setActiveNetworkInfo(null);
        code(ide, "print('py', 6 * 7)\n");
        AlertDialog dialog = toolbarRun(ide);
        ((CheckBox) dialog.findViewById(R.id.cbInput)).setChecked(false);
        // The box was unchecked just above, so the plain run below goes straight and the second
        // offline path gets its own check.
        runDialog(dialog, "");
        assertEquals(ide.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion proves that the straight run raised its own toast, not the
        // one left by the dialog run.
        ShadowToast.reset();
        run(ide);
        assertEquals(ide.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());

        cm.setActiveNetworkInfo(network);
        run(ide);
        // print joins its arguments with a space, so 6 * 7 shows as "py 42".
        assertTrue(outputShows(ide, "py 42"));
    }

    /** The rate card opens the store and hides, its popup dismisses it; the blog card opens its page and stays closed. */
    @Test
    public void outputCardsOpenTheirLinksAndHide() {
        ActivityIde ide = startIdeWith("C");
        ide.tabLayout.getTabAt(1).select();
        idle(500);
        FragmentPlaygroundOutput output = ide.outputFragment;
        output.rateCardView.findViewById(R.id.rateButton).performClick();
        idle(100);
        assertEquals("market://details?id=app.compiler", shadowOf(ide).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, output.rateCardView.getVisibility());
        output.cvBlogPost.performClick();
        idle(100);
        assertEquals(ide.getString(R.string.url_play_store_ph) + "?launch=true", shadowOf(ide).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, output.cvBlogPost.getVisibility());

        // A fresh IDE still hides the blog card, so its closed state outlives the activity.
        output = startIde().get().outputFragment;
        assertEquals(View.GONE, output.cvBlogPost.getVisibility());
        output.vertImageView.performClick();
        idle(100);
        output.popupWindow.performItemClick(0);
        assertEquals(View.GONE, output.rateCardView.getVisibility());
    }
}
