/*
 * Robolectric tests drive ActivityIde end to end: the storage permission sheet, the language grid
 * and drawer, the editor with its accessory keys, autosave, highlighting and gutter, the toolbar
 * menu, the quick access bar settings screen, and back and keyboard handling. Each test starts the
 * activity through a controller or the base class helpers, acts on views and menu items directly,
 * and reads results from views, the shadow's started intents, toasts, dialogs and files on
 * external storage. Settings that recreate the activity are followed by recreated, which returns
 * the new instance, so later steps must use that instance and not the old reference.
 */
package app.compiler;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import app.common.PreferenceStore;
import app.common.SyntaxRegistry;
import app.compiler.activity.ActivityIde;
import app.compiler.custom.CodeEditor;
import app.compiler.fragment.FragmentCodeEditor;
import app.compiler.qabsetting.QABSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The IDE screen and its editor. */
public class IdeTest extends AppTestBase {

    /** Draws the window, as the display would, so that the drawer's slide runs to its end. */
    private static void frames(ActivityIde ide) {
        // Three rounds of 300 ms idling, each followed by a draw of the whole decor view into a 1
        // by 1 bitmap, then a last 100 ms, about one second in all; the drawn pixels go unused,
        // and only the draw calls move the drawer's animation forward.
        for (int i = 0; i < 3; i++) {
            settle(300);
            ide.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        settle(100);
    }

    /**
     * Idles. A recreate() the app asked for runs here: Robolectric's recreate then asks for the new
     * window's root before a paced frame has attached it, and that failure alone is let through.
     */
    private static void settle(long millis) {
        try {
            idle(millis);
        } catch (NullPointerException e) {
            // The caller frame at index 1 identifies the failure, so an exception from anywhere
            // else fails the test with an assertion error instead of passing through. The second
            // idle runs whatever was still queued when the first one threw.
            assertEquals("windowFocusChanged", e.getStackTrace()[1].getMethodName());
            idle(millis);
        }
    }

    private static ActivityIde recreated(ActivityController<ActivityIde> controller, ActivityIde old) {
        // The 500 ms idle lets a pending recreate run; if the action did not recreate, the
        // assertNotSame fails here instead of later on stale views.
        settle(500);
        assertNotSame(old, controller.get());
        return controller.get();
    }

    private static ActivityIde clickInSheet(ActivityController<ActivityIde> controller, int id) {
        // Waits 500 ms for the sheet dialog to show, then clicks inside the latest dialog; the
        // returned activity may already be finishing after the click.
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return controller.get();
    }

    private static void menu(ActivityIde ide, int id) {
        // Runs the item's action directly with flag 0, without opening the overflow menu.
        ide.toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static Button key(FragmentCodeEditor editor, String symbol) {
        // Scans the accessory row and returns the first button whose label equals the symbol, or
        // null when none does, which quickAccessBarSettings relies on; every child is cast to
        // Button, so a child of another type throws.
        for (int i = 0; i < editor.accessoryView.getChildCount(); i++) {
            if (((Button) editor.accessoryView.getChildAt(i)).getText().toString().equals(symbol)) {
                return (Button) editor.accessoryView.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the text at the offset has the colour resource's colour. */
    private static boolean coloured(CodeEditor code, int at, int res) {
        // Takes the first ForegroundColorSpan covering the one character at the offset; with no
        // span there, index 0 throws instead of returning false.
        return code.getText().getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor() == code.getContext().getColor(res);
    }

    @Test
    public void permissionGrantBuildsTheTabs() {
        // setup() runs create, start, resume and visible; the sheet that follows has btnAllow,
        // which requests storage with request code 1.
        var controller = Robolectric.buildActivity(ActivityIde.class).setup();
        ActivityIde ide = clickInSheet(controller, R.id.btnAllow);
        var request = shadowOf(ide).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // The shadow is granted first, then the result arrives between pause and resume, the order
        // the platform uses; both entries of 0 are PERMISSION_GRANTED.
        grantStorage();
        controller.pause();
        ide.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        controller.resume();
        idle(500);
        assertEquals("CODE", ide.tabLayout.getTabAt(0).getText().toString());
        assertEquals("OUTPUT", ide.tabLayout.getTabAt(1).getText().toString());
        // No language is chosen yet, so the language grid dialog follows the tab setup.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.lvLanguages));
    }

    @Test
    public void permissionSheetCloseOrDenialFinishes() {
        // Closing the sheet finishes the activity at once; a denial, both results -1
        // (PERMISSION_DENIED), finishes it and shows a toast.
        assertTrue(clickInSheet(Robolectric.buildActivity(ActivityIde.class).setup(), R.id.image_close).isFinishing());
        ActivityIde ide = clickInSheet(Robolectric.buildActivity(ActivityIde.class).setup(), R.id.btnAllow);
        ide.onRequestPermissionsResult(1, shadowOf(ide).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        assertTrue(ide.isFinishing());
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedLanguageLoadsItsNewDemo() throws Exception {
        ActivityIde ide = startIde().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.lvLanguages);
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("Py");
        // Typing Py filters the grid asynchronously; the wait allows up to 5 seconds for a single
        // match before the pick.
        assertTrue(await(() -> grid.getAdapter().getCount() == 1, 5000));
        pickLanguage("Python 3");
        // Picking writes the template to Compiler/python/Demo.py on external storage and loads the
        // same text into the editor; entry 4 of SyntaxRegistry.languages is the one compared.
        String template = SyntaxRegistry.languages[4].template;
        File demo = new File(Environment.getExternalStorageDirectory(), "Compiler/python/Demo.py");
        assertEquals(template, new String(Files.readAllBytes(demo.toPath())));
        assertEquals(template, ide.editorFragment.etEditor.getText().toString());
        assertEquals("Python 3", ide.getTitle().toString());
        assertEquals("Demo.py", ide.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void unknownStoredLanguageShowsTheGrid() {
        // commit() writes synchronously, so the stored name, with language_set true, is in place
        // before the IDE reads it; an unlisted name still leads to the grid.
        new PreferenceStore(RuntimeEnvironment.getApplication()).prefs.edit().putString("languageName", "Kotlin")
                .putInt("languagePosition", 2).putBoolean("language_set", true).commit();
        startIde();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.lvLanguages));
    }

    @Test
    public void drawerLanguageLoadsWhenItCloses() {
        var controller = startIde();
        pickLanguage("Java");
        ActivityIde ide = controller.get();
        // The drawer is opened and its slide drawn to the end before the change-language row is
        // clicked.
        ide.mDrawerLayout.openDrawer(GravityCompat.START);
        frames(ide);
        ide.findViewById(R.id.llChangeLanguage).performClick();
        idle(500);
        pickLanguage("C");
        // Picking C from the drawer leaves the earlier Java text in the editor; back closes the
        // drawer, the switch then recreates the activity, and only the new instance shows C's
        // title, Demo.c and the template of languages[1].
        assertTrue(ide.editorFragment.etEditor.getText().toString().contains("class Main"));
        ide.onBackPressed();
        frames(ide);
        ide = recreated(controller, ide);
        assertEquals("C", ide.getTitle().toString());
        assertEquals("Demo.c", ide.getSupportActionBar().getSubtitle().toString());
        assertEquals(SyntaxRegistry.languages[1].template, ide.editorFragment.etEditor.getText().toString());
    }

    @Test
    public void typingAutosavesHighlightsAndKeysInsert() throws Exception {
        FragmentCodeEditor editor = startIdeWith("Java").editorFragment;
        CodeEditor code = editor.etEditor;
        // With the cursor at 0, TAB inserts a tab and { inserts only the brace with the cursor
        // after it, so the typed line lands as a tab, {int x = 1; and a newline ahead of the
        // template's first line.
        code.setSelection(0);
        key(editor, "TAB").performClick();
        key(editor, "{").performClick();
        code.getText().insert(code.getSelectionStart(), "int x = 1;\n");
        assertTrue(code.getText().toString().startsWith("\t{int x = 1;\npublic class"));
        // The file matches the editor before any idling, so the save happens as the text changes.
        assertEquals(code.getText().toString(), new String(Files.readAllBytes(editor.currentFile.toPath())));
        idle(500);
        // Offset 2 is the i of int; after the 500 ms idle lets highlighting run, it carries the
        // night keyword colour, the look the editor starts in.
        assertTrue(coloured(code, 2, R.color.syntax_keyword_night));
        frames((ActivityIde) editor.parentActivity);
        // After drawing, the gutter holds one label per line, counting the empty piece after a
        // trailing newline because split uses limit -1, and the left padding has grown past
        // gutterPadding for the numbers.
        assertEquals("1", code.lineNumbers.get(0));
        assertEquals(code.getText().toString().split("\n", -1).length, code.lineNumbers.size());
        assertTrue(code.getPaddingLeft() > code.gutterPadding);
    }

    @Test
    public void nightReadWrapAndFontSize() {
        var controller = startIde();
        pickLanguage("Java");
        ActivityIde ide = controller.get();
        CodeEditor code = ide.editorFragment.etEditor;
        // nightMode switches from the starting night look to the day look: the d_et_bg background
        // and day keyword colours, checked on the first character of public.
        menu(ide, R.id.nightMode);
        assertEquals(ide.getColor(R.color.d_et_bg), ((ColorDrawable) code.getBackground()).getColor());
        assertTrue(coloured(code, 0, R.color.syntax_keyword_day));
        // Read mode makes the editor unfocusable and hides the accessory bar, and a key click then
        // leaves the text as it was; a second readMode call restores focusability.
        menu(ide, R.id.readMode);
        assertFalse(code.isFocusable());
        assertEquals(View.GONE, ide.editorFragment.accessoryBar.getVisibility());
        String before = code.getText().toString();
        key(ide.editorFragment, "{").performClick();
        assertEquals(before, code.getText().toString());
        menu(ide, R.id.readMode);
        assertTrue(code.isFocusable());

        menu(ide, R.id.editorFontSize);
        AlertDialog dialog = latestAlert();
        NumberPicker picker = dialog.findViewById(R.id.npTextSize);
        // The picker spans 12 to 24. NumberPicker.setValue does not call the change listener, so
        // the test calls it itself, and the preview shows 20 sp, 20 times scaledDensity pixels,
        // within half a pixel.
        assertEquals(12, picker.getMinValue());
        assertEquals(24, picker.getMaxValue());
        picker.setValue(20);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 12, 20);
        float sp = ide.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20 * sp, ((TextView) dialog.findViewById(R.id.tvPreview)).getTextSize(), 0.5);
        // OK stores the size and recreates the activity, whose new editor uses 20 sp.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        ide = recreated(controller, ide);
        assertEquals(20 * sp, ide.editorFragment.etEditor.getTextSize(), 0.5);

        // Wrapping is on at first, so the editor is not horizontally scrollable; codeWrap turns it
        // off through a recreate.
        assertFalse(ide.editorFragment.etEditor.isHorizontallyScrollable());
        menu(ide, R.id.codeWrap);
        ide = recreated(controller, ide);
        assertTrue(ide.editorFragment.etEditor.isHorizontallyScrollable());

        ide.mDrawerLayout.openDrawer(GravityCompat.START);
        frames(ide);
        // The drawer's font size row opens the same picker; here setValue alone is enough, as OK
        // reads the picker's value, and 16 sp shows after the recreate.
        ide.findViewById(R.id.tvMenuEditFontSize).performClick();
        ((NumberPicker) latestAlert().findViewById(R.id.npTextSize)).setValue(16);
        latestAlert().getButton(BUTTON_POSITIVE).performClick();
        assertEquals(16 * sp, recreated(controller, ide).editorFragment.etEditor.getTextSize(), 0.5);
    }

    @Test
    public void quickAccessBarSettings() {
        ActivityIde ide = startIdeWith("Java");
        // The qabsetting item finishes the IDE and starts the settings screen, passing the current
        // language in the language extra.
        menu(ide, R.id.qabsetting);
        assertTrue(ide.isFinishing());
        Intent intent = shadowOf(ide).getNextStartedActivity();
        assertEquals("Java", intent.getStringExtra("language"));
        QABSetting qab = Robolectric.buildActivity(QABSetting.class, intent).setup().get();
        idle(500);
        // Clicking the first two rows takes TAB and { off the bar; close then starts the IDE
        // again, and that intent is fed to a fresh activity.
        qab.rvQab.getChildAt(0).performClick();
        qab.rvQab.getChildAt(1).performClick();
        qab.findViewById(R.id.btnClose).performClick();
        assertTrue(qab.isFinishing());
        Intent back = shadowOf(qab).getNextStartedActivity();
        FragmentCodeEditor editor = Robolectric.buildActivity(ActivityIde.class, back).setup().get().editorFragment;
        idle(500);
        assertNull(key(editor, "TAB"));
        assertNull(key(editor, "{"));
        // With both removed, } moves to the first slot.
        assertEquals("}", ((Button) editor.accessoryView.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareFeedbackAndAbout() {
        ActivityIde ide = startIdeWith("Java");
        // The values go onto the shared instance before the menu calls, and finally clears them so
        // they do not reach other tests.
        FirebaseRemoteConfig.getInstance().active.put("compiler_share_message", "Try it!");
        FirebaseRemoteConfig.getInstance().active.put("compiler_showwhatsapp", "true");
        FirebaseRemoteConfig.getInstance().active.put("compiler_whatsapplink", "https://chat.example/group");
        try {
            menu(ide, R.id.share);
            // Share and feedback start chooser intents with the real intent in EXTRA_INTENT; the
            // shared text joins the language name, the configured message and the editor text,
            // here the template of languages[3].
            Intent send = shadowOf(ide).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Java code shared from Compiler:\nTry it!\n" + SyntaxRegistry.languages[3].template,
                    send.getStringExtra(Intent.EXTRA_TEXT));
            menu(ide, R.id.feedback);
            Intent mail = shadowOf(ide).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto:", mail.getDataString());

            menu(ide, R.id.about);
            AlertDialog about = latestAlert();
            assertEquals("Compiler version 1.1.52", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
            // Neutral opens the configured group link and negative the feedback mail; idle(50)
            // lets each start run before it is read.
            about.getButton(BUTTON_NEUTRAL).performClick();
            idle(50);
            assertEquals("https://chat.example/group", shadowOf(ide).getNextStartedActivity().getDataString());
            about.getButton(BUTTON_NEGATIVE).performClick();
            idle(50);
            mail = shadowOf(ide).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto:", mail.getDataString());
            // In the default locale the translation item stays hidden; the fr test below shows it.
            assertFalse(ide.toolbar.getMenu().findItem(R.id.helpintranslation).isVisible());
        } finally {
            FirebaseRemoteConfig.getInstance().active.clear();
        }
    }

    @Test
    @Config(qualifiers = "fr")
    public void helpInTranslationForOtherLocales() {
        ActivityIde ide = startIdeWith("Java");
        assertTrue(ide.toolbar.getMenu().findItem(R.id.helpintranslation).isVisible());
        menu(ide, R.id.helpintranslation);
        assertEquals("http://localhost:8089/translation", shadowOf(ide).getNextStartedActivity().getDataString());
    }

    @Test
    public void urlExtraOpensACustomTab() {
        // A browser offering custom tabs is installed and storage granted before start, so the url
        // extra at once starts a custom tab for that package carrying the session extra.
        installCustomTabsBrowser();
        grantStorage();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityIde.class).putExtra("url", "https://example.org/a");
        Intent tab = shadowOf(Robolectric.buildActivity(ActivityIde.class, start).setup().get()).getNextStartedActivity();
        assertEquals("https://example.org/a", tab.getDataString());
        assertEquals("org.browser", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void backAndTheKeyboard() {
        ActivityIde ide = startIdeWith("Java");
        ide.mDrawerLayout.openDrawer(GravityCompat.START);
        frames(ide);
        assertTrue(ide.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        // Back first closes an open drawer, then moves from the OUTPUT tab to CODE without
        // finishing; only a back on the code tab with nothing open finishes the activity.
        ide.onBackPressed();
        frames(ide);
        assertFalse(ide.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        ide.tabLayout.getTabAt(1).select();
        idle(500);
        ide.onBackPressed();
        idle(500);
        assertEquals(0, ide.viewPager.getCurrentItem());
        assertFalse(ide.isFinishing());

        // The soft keyboard takes the lower 800 px of the window's visible frame.
        View decor = ide.getWindow().getDecorView();
        // Laying out the decor 800 px taller and dispatching a global layout hides the toolbar and
        // tabs; requestLayout brings back the normal size, and that layout pass shows them again.
        decor.layout(0, 0, decor.getWidth(), decor.getHeight() + 800);
        ide.rootLayout.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, ide.toolbar.getVisibility());
        assertEquals(View.GONE, ide.tabLayout.getVisibility());
        decor.requestLayout();
        idle(500);
        assertEquals(View.VISIBLE, ide.toolbar.getVisibility());
        assertEquals(View.VISIBLE, ide.tabLayout.getVisibility());

        ide.onBackPressed();
        assertTrue(ide.isFinishing());
    }
}
