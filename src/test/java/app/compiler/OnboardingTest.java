/*
 * Robolectric tests start OnBoardingActivity through the launch intent and check both ways out of
 * it. A first run fetches remote config, shows the integrity dialog and pages through onboarding
 * to the IDE, storing firstTime false; a later offline run skips the fetch, shows the splash and
 * moves to the IDE after two seconds. Results are read from the binding's views, the remote config
 * instance and the next started intent.
 */
package app.compiler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import app.binding.OnboardingBinding;
import app.compiler.activity.ActivityIde;
import app.compiler.activity.OnBoardingActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OnboardingTest extends AppTestBase {

    /** Starts what the launcher starts. */
    private static OnBoardingActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent gives the activity the same intent a launcher would send.
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(OnBoardingActivity.class, main).setup().get();
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.default_preference), Context.MODE_PRIVATE);
    }

    private static String started(OnBoardingActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns the started component's class name, the action for an intent without a component
        // such as the uninstall request, or null when nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunPagesToGetStartedAndLeavesForIde() throws InterruptedException {
        // reset empties the active values, so the wait below only passes after this launch's
        // fetch.
        FirebaseRemoteConfig.getInstance().reset();
        OnBoardingActivity activity = launch();
        OnboardingBinding b = activity.binding;
        // a network is connected: remote config fetched and activated
        assertTrue(await(() -> !FirebaseRemoteConfig.getInstance().active.isEmpty(), 5000));
        // no trusted installer here: the integrity dialog stands and its uninstall button works
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, started(activity));

        // Page 0 hides the indicator; each click moves one page after about a second, the label
        // reads Next, Next, then Get started, and the indicator's startIndex trails the page by
        // one.
        assertEquals(View.GONE, b.pagerIndicator.getVisibility());
        assertTrue(b.animationPart1.isAnimating());
        String[] labels = {"Next", "Next", "Get started"};
        for (int page = 1; page <= 3; page++) {
            b.btnAction.performClick();
            idle(1100);
            assertEquals(page, b.viewPagerOnboarding.getCurrentItem());
            assertEquals(labels[page - 1], b.btnAction.getText().toString());
            assertEquals(View.VISIBLE, b.pagerIndicator.getVisibility());
            assertEquals(page - 1, b.pagerIndicator.config.startIndex);
        }
        assertTrue(b.animationPart4.isAnimating());
        assertEquals(View.GONE, b.animationPart1.getVisibility());
        // Reaching the last page starts nothing; only the next click opens the IDE, finishes
        // onboarding and stores firstTime false.
        assertNull(started(activity));
        b.btnAction.performClick();
        assertEquals(ActivityIde.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("firstTime", true));
    }

    @Test
    public void laterRunShowsSplashForTwoSecondsWithoutFetchingOffline() {
        prefs().edit().putBoolean("firstTime", false).commit();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        FirebaseRemoteConfig.getInstance().reset();
        OnBoardingActivity activity = launch();
        // With no networks, no fetch runs, so the last fetch time stays 0.
        assertEquals(0, FirebaseRemoteConfig.getInstance().fetchHandler.lastFetchTimeMillis);
        assertEquals(View.VISIBLE, activity.binding.splashLayout.getVisibility());
        // The splash holds for two seconds: nothing has started at 1800 ms, and the IDE has
        // started by 2000 ms.
        idle(1800);
        assertNull(started(activity));
        idle(200);
        assertEquals(ActivityIde.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }
}
