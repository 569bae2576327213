/*
 * Follows a first start from the launcher's intent through onboarding, the storage dialogs and the
 * language picker to a first run. Each activity is built from the intent the one before it
 * started, so the steps come in the order the app itself imposes. show is the single recorder: it
 * idles, draws the root into a bitmap, prints the visible text through print and saves a PNG
 * numbered by screens, so the files sort in visit order.
 */
package app.compiler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.compiler.activity.ActivityIde;
import app.compiler.activity.OnBoardingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (README): the compile stand-in runs, the manifest's
 * launcher starts, and a first-time user's way is followed to the editor of a language (system
 * property "language", C by default) and its first run. Each screen's visible text is printed and
 * a picture of it left in target/screens/. Not a test: surefire runs it only when named.
 */
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestBase {
    private int screens;

    @Test
    public void start() throws Exception {
        server();
        // The manifest's launcher intent, so the start goes through the same activity a
        // home-screen tap would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, launch).setup().get();
        // The install check stays in force: here the app has no trusted installer, so its dialog
        // shows; the start goes on behind it.
        Dialog check = ShadowDialog.getLatestDialog();
        // Having no dialog at all gives null; a check that has already closed is not recorded.
        if (check != null && check.isShowing()) {
            show("install check", check.getWindow().getDecorView());
        }
        // Each click on btnGetStarted moves on a page; the click on the last page finishes
        // onboarding, which ends the loop.
        for (int page = 0; !onboarding.isFinishing(); page++) {
            idle(2000);
            show("onboarding page " + (page + 1), onboarding.getWindow().getDecorView());
            onboarding.findViewById(R.id.btnGetStarted).performClick();
        }
        // The IDE is built from the very intent onboarding started, so whatever onboarding passes
        // along reaches it.
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        ActivityController<ActivityIde> controller = Robolectric.buildActivity(ActivityIde.class, next).setup();
        ActivityIde ide = controller.get();
        idle(500);
        // The app's own storage dialog shows first; its Allow button is what asks the platform.
        show("storage permission", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAllow).performClick();
        // The platform's permission dialog: the user grants, the activity pauses and resumes.
        ShadowActivity.PermissionsRequest request = shadowOf(ide).getLastRequestedPermission();
        grantStorage();
        controller.pause();
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        ide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        controller.resume();
        idle(500);
        show("language", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        pickLanguage(System.getProperty("language", "C"));
        show("editor", ide.getWindow().getDecorView());
        ide.findViewById(R.id.btnRun).performClick();
        idle(500);
        Dialog input = ShadowDialog.getLatestDialog();
        show("run with input", input.getWindow().getDecorView());
        latestAlert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        TextView output = ide.findViewById(R.id.tvOutput);
        // Any output at all ends the wait; its content is not checked.
        await(() -> output.getText().length() > 0, 60000);
        show("output", ide.getWindow().getDecorView());
    }

    private void show(String name, View root) throws IOException {
        idle(1000);
        screens++;
        File dir = new File("target/screens");
        dir.mkdirs();
        // Drawn three times, as on a device's first frames: Robolectric's frames lay out but do
        // not draw, and drawing is what moves a pager's scroll on and sizes the editor's gutter.
        Bitmap bitmap = null;
        for (int frame = 0; frame < 3; frame++) {
            idle(100);
            // Only the last frame's bitmap is kept; the root must already be laid out, as
            // createBitmap rejects a zero width or height.
            bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
        }
        System.out.println("== screen " + screens + ": " + name);
        print(root, root);
        // screens counts every call, so a third screen named "onboarding page 2" is written as
        // 3-onboarding-page-2.png.
        File png = new File(dir, screens + "-" + name.replace(' ', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + png.getPath() + ")");
    }

    /**
     * Walks the tree depth first and prints each visible TextView's text.
     */
    private static void print(View view, View root) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is not shown, or that lies wholly right or left of the root, is skipped with
        // its whole subtree; with a root 720 wide, a pager page at x 720 fails the first bound,
        // and a page 720 wide at x -720 fails the second.
        if (!view.isShown() || at[0] >= root.getWidth() || at[0] + view.getWidth() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Lines after the first are indented as well, so multi-line text stays under its
            // screen heading.
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", "\n   "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), root);
            }
        }
    }
}
