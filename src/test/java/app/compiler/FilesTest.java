/*
 * Drives file handling through the IDE. file and read touch external storage directly, recent
 * reopens the drawer and joins the recent list's titles, newFile fills the new-file dialog, and
 * pick starts the picker from a drawer button, taps rows by their shown names and passes the
 * result back by hand. titles joins title and subtitle, e.g. "Python 3 Demo.py".
 */
package app.compiler;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;

import app.common.Notice;
import app.compiler.activity.ActivityIde;
import app.compiler.activity.FilePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Files under Compiler/<folder>/, the picker, the drawer's recent list, the editor menu. */
public class FilesTest extends AppTestBase {

    static File file(String path, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders are made first, so a path such as Compiler/java/Main.java works on empty
        // storage; the text is written in the default charset.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath()));
    }

    /** Opens the drawer (as its toggle does, without the animation) and lists its recent files. */
    static String recent(ActivityIde ide) {
        // Closing first, without animation, makes the open a real change of state even when the
        // drawer is already open.
        ide.mDrawerLayout.closeDrawer(GravityCompat.START, false);
        ide.mDrawerLayout.openDrawer(GravityCompat.START, false);
        idle(300);
        Adapter adapter = ((ListView) ide.findViewById(R.id.lvRecentFileList)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(((Notice) adapter.getItem(i)).title).append(' ');
        }
        return names.toString().trim();
    }

    static void newFile(ActivityIde ide, String name, boolean template) {
        recent(ide);
        ide.findViewById(R.id.btnNewFile).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etfilename)).setText(name);
        ((CheckBox) dialog.findViewById(R.id.cbtemplate)).setChecked(template);
        dialog.findViewById(R.id.btnCreate).performClick();
        idle(100);
    }

    /** Taps a drawer button that starts the picker, walks the picker's lists and hands back its result. */
    static void pick(ActivityIde ide, int button, String... names) {
        recent(ide);
        ide.findViewById(button).performClick();
        // The picker is built from the recorded intent so it receives whatever extras the IDE put
        // there, such as the start path.
        ShadowActivity.IntentForResult started = shadowOf(ide).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, started.intent).setup().get();
        for (String name : names) {
            idle(100);
            // Each page's view is the ListView that FragmentFileBrowser returns, looked up again
            // after every tap because a folder tap replaces the page.
            ListView list = (ListView) picker.getSupportFragmentManager().findFragmentById(R.id.container).getView();
            int i = 0;
            while (!list.getAdapter().getItem(i).equals(name)) i++;
            list.performItemClick(null, i, i);
        }
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's code and intent
        // are handed to the IDE as its result.
        shadowOf(ide).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
    }

    static String titles(ActivityIde ide) {
        return ide.getTitle() + " " + ide.getSupportActionBar().getSubtitle();
    }

    @Test
    public void newFileAndRecentFilesFromDrawer() throws Exception {
        ActivityIde ide = startIdeWith("Python 3");
        String template = ide.editorFragment.getCodeText();
        // A blank name is refused with a toast, and so is "Demo", because picking the language
        // already made Demo.py.
        newFile(ide, " ", true);
        assertEquals(ide.getString(R.string.forgot_filename), ShadowToast.getTextOfLatestToast());
        newFile(ide, "Demo", true);
        assertEquals(ide.getString(R.string.file_already_exists), ShadowToast.getTextOfLatestToast());
        newFile(ide, "empty", false);
        assertEquals("", read("Compiler/python/empty.py"));
        assertEquals("", ide.editorFragment.getCodeText());
        assertEquals("Python 3 empty.py", titles(ide));
        assertEquals("empty.py Demo.py", recent(ide));

        ListView list = ide.findViewById(R.id.lvRecentFileList);
        // Row 1 is Demo.py, the older entry, so its template text comes back and the subtitle
        // follows.
        list.performItemClick(null, 1, 1);
        assertEquals(template, ide.editorFragment.getCodeText());
        assertEquals("Python 3 Demo.py", titles(ide));
        // getView builds a fresh row for position 0, empty.py, whose remove button drops it from
        // the store and from the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivRemove).performClick();
        assertEquals("Demo.py", recent(ide));

        // Only the newest 20 of the language are listed, newest first.
        for (int i = 1; i <= 21; i++) {
            newFile(ide, "f" + i, true);
        }
        assertEquals(template, read("Compiler/python/f21.py"));
        String names = recent(ide);
        assertTrue(names, names.startsWith("f21.py f20.py") && names.endsWith("f2.py") && names.split(" ").length == 20);

        // A listed file that is gone is made again, empty, when it is the last file opened.
        File gone = new File(Environment.getExternalStorageDirectory(), "Compiler/python/f21.py");
        // Saving f21 as the last file path and then deleting it leaves row 0 pointing at a missing
        // file.
        ide.editorFragment.settings.saveLastFilePath(gone.getPath());
        assertTrue(gone.delete());
        list.performItemClick(null, 0, 0);
        assertEquals("", read("Compiler/python/f21.py"));
    }

    @Test
    public void openThroughPickerAndFolder() throws Exception {
        ActivityIde ide = startIdeWith("Python 3");
        file("Compiler/java/Main.java", "class Main {}\n");
        file("Compiler/java/logo.png", "x");
        file("Compiler/python/notes.txt", "a note\n");
        file("Download/app.js", "go();\n");

        // The language follows the file's folder.
        pick(ide, R.id.btnOpenFile, "Compiler/", "java/", "Main.java");
        assertEquals("Java Main.java", titles(ide));
        assertEquals("class Main {}\n", ide.editorFragment.getCodeText());
        assertEquals("Main.java", recent(ide));

        // The current language's folder; other extensions are refused.
        pick(ide, R.id.acivOpenFolder, "logo.png");
        assertEquals(ide.getString(R.string.cant_read_file), ShadowToast.getTextOfLatestToast());

        // .txt is accepted, in its folder's language; outside the language folders the extension decides.
        pick(ide, R.id.btnOpenFile, "Compiler/", "python/", "notes.txt");
        assertEquals("Python 3 notes.txt", titles(ide));
        assertEquals("a note\n", ide.editorFragment.getCodeText());
        assertEquals("notes.txt Demo.py", recent(ide));
        // app.js lies outside Compiler/, so its extension alone selects JavaScript.
        pick(ide, R.id.btnOpenFile, "Download/", "app.js");
        assertEquals("JavaScript app.js", titles(ide));
        assertEquals("go();\n", ide.editorFragment.getCodeText());
        assertEquals("app.js", recent(ide));
    }

    @Test
    public void editorMenuSaveClearCopyPasteTemplate() throws Exception {
        ActivityIde ide = startIdeWith("C");
        String template = read("Compiler/c/Demo.c");
        // After the autoSave action the save item shows, and typed text no longer reaches the file
        // until save is chosen.
        ide.toolbar.getMenu().performIdentifierAction(R.id.autoSave, 0);
        assertTrue(ide.toolbar.getMenu().findItem(R.id.save).isVisible());
        assertFalse(ide.toolbar.getMenu().findItem(R.id.formatCode).isVisible());
        ide.editorFragment.etEditor.setText("int x;\n");
        assertEquals(template, read("Compiler/c/Demo.c"));
        ide.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        assertEquals("int x;\n", read("Compiler/c/Demo.c"));

        // Copy, clear and paste go through the system clipboard, so the text comes back unchanged.
        ide.toolbar.getMenu().performIdentifierAction(R.id.copy, 0);
        assertEquals("int x;\n", ((ClipboardManager) ide.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        ide.toolbar.getMenu().performIdentifierAction(R.id.clear, 0);
        assertEquals("", ide.editorFragment.getCodeText());
        ide.toolbar.getMenu().performIdentifierAction(R.id.paste, 0);
        assertEquals("int x;\n", ide.editorFragment.getCodeText());

        // Restoring the template asks first: the text stays until the positive button is pressed,
        // then Demo.c's original content returns.
        ide.toolbar.getMenu().performIdentifierAction(R.id.defaultTemplate, 0);
        idle(100);
        assertEquals("int x;\n", ide.editorFragment.getCodeText());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(template, ide.editorFragment.getCodeText());
    }

    @Test
    public void actionViewIntentOpensFile() throws Exception {
        File file = file("Download/prog.java", "class P {}\n");
        // Storage is granted by hand because the activity is built directly rather than through
        // startIde.
        grantStorage();
        // The file arrives as a VIEW intent with a Java MIME type; the IDE opens it at start, with
        // no language picked first, and shows it as Java.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-java");
        ActivityIde ide = Robolectric.buildActivity(ActivityIde.class, view).setup().get();
        idle(500);
        assertEquals("Java prog.java", titles(ide));
        assertEquals("class P {}\n", ide.editorFragment.getCodeText());
        assertEquals("prog.java", recent(ide));
    }
}
