/*
 * Static helpers shared by the test classes around one paced clock: idle advances the main looper
 * one frame delay at a time, await mixes real sleeps with those steps while other threads work,
 * and server starts the HTTP server once and hands the same one to every test. startIde and
 * pickLanguage build on these to open the IDE the way a user does.
 */
package app.compiler;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import app.compiler.activity.ActivityIde;
import app.compiler.model.DialogLanguage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.time.Duration;

import server.CompileServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: frames paced by the clock, as on a device (ActivityIde's keyboard watcher
 * relayouts the window on every layout pass, which an unpaced Robolectric looper never finishes),
 * a device with Play services, the storage grant, and the IDE started the way a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test class in the same JVM.
     */
    private static CompileServer server;

    @Before
    public void paceFrames() {
        // Set before each test, so every test starts with paced frames whichever test ran before
        // it.
        ShadowChoreographer.setPaused(true);
    }

    /** The compile and feedback stand-in on the port that compile_server_url names. */
    public static synchronized CompileServer server() throws IOException {
        if (server == null) {
            // A failing start throws before the assignment, so server stays null and the next call
            // tries again.
            server = CompileServer.start(8089);
        }
        return server;
    }

    /** Lets the clock run, one frame at a time, so that animations and scrolls move on. */
    public static void idle(long millis) {
        // Rounds up to whole frames: with a 10 ms frame, idle(25) steps at 0, 10 and 20, three
        // frames or 30 ms, and idle(0) runs none.
        Duration frame = ShadowChoreographer.getFrameDelay();
        for (long step = 0; step < millis; step += frame.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the IDE with storage granted; on first use it shows the language grid. */
    public static ActivityController<ActivityIde> startIde() {
        // The grant comes first so the activity finds storage allowed when it starts.
        grantStorage();
        ActivityController<ActivityIde> controller = Robolectric.buildActivity(ActivityIde.class).setup();
        idle(500);
        return controller;
    }

    /** Picks a language in the grid that is showing, by its name in SyntaxRegistry. */
    public static void pickLanguage(String name) {
        // The grid must be in the newest dialog; clicks go through performItemClick so the grid's
        // own item listener handles them.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.lvLanguages);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((DialogLanguage) grid.getAdapter().getItem(i)).name.equals(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no language " + name);
    }

    public static ActivityIde startIdeWith(String language) {
        ActivityIde ide = startIde().get();
        pickLanguage(language);
        return ide;
    }

    public static AlertDialog latestAlert() {
        // The cast fails if the newest dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits, on the clock and for real, until the condition holds (a run goes to the server). */
    public static boolean await(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline uses wall-clock time because server replies arrive on other threads; each
        // pass sleeps 50 ms for real and advances the looper 50 ms so callbacks they post can run.
        // The condition is checked before the deadline, so one already true returns at once.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            idle(50);
        }
        return true;
    }

    /** Puts a browser with Custom Tabs on the device. */
    public static void installCustomTabsBrowser() {
        // Two entries for one package: an activity that handles http views, so it counts as a
        // browser, and a service for the Custom Tabs connection action, which CustomTabsClient
        // looks for.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.browser";
        packages.addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.browser"), tabs);
    }
}
