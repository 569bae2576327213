/*
 * Runs the launch screen: an install-origin check, a remote-config fetch, then either a four-page
 * first-run walkthrough or a two-second splash. setupViews shows a non-cancelable dialog unless
 * the integrity checker passes and a listed store package installed the app. It starts the fetch
 * only when a network is connected, and picks the walkthrough or the splash from the "firstTime"
 * preference. The splash timer and the button on the last page both call finishOnboarding, which
 * clears that preference, opens ActivityIde and finishes this activity.
 */
package app.compiler.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.compiler.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.binding.OnboardingBinding;
import integrity.IntegrityChecker;
import integrity.IntegrityState;
import integrity.PackageChecker;
import onboarding.FetchDoneContinuation;
import onboarding.FetchFailureListener;
import onboarding.OnboardingIntroFragment;
import onboarding.OnboardingPageFragment;
import onboarding.RemoteConfigTaskListener;
import tasks.FetchContinuation;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.OnBoardingDialogShowListener;
import app.ui.listeners.OnBoardingPageListener;

import java.util.ArrayList;
import java.util.Arrays;

public class OnBoardingActivity extends BaseActivity {

    /**
     * Assigned in setupViews; onClick and setupAnimations read it, so they rely on setupViews
     * having run first.
     */
    public OnboardingBinding binding;
    public boolean firstTime;

    /**
     * LAYER_TYPE_NONE undoes the hardware layer that showAnimation sets, so hidden animations keep
     * no offscreen layer.
     */
    public static void hideAnimation(LottieAnimationView animationView) {
        animationView.setVisibility(View.GONE);
        animationView.cancelAnimation();
        animationView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * The hardware layer is set only while the animation is visible. hideAnimation removes it.
     */
    public static void showAnimation(LottieAnimationView animationView) {
        animationView.setVisibility(View.VISIBLE);
        animationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animationView.enableMergePathsForKitKatAndAbove(true);
        animationView.playAnimation();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btnGetStarted) {
            // Pages run from 0 to 3 because getCount returns 4, so on page 3 the button ends
            // onboarding; on any other page it moves one page on, for example from 1 to 2.
            if (binding.viewPagerOnboarding.getCurrentItem() == 3) {
                finishOnboarding();
            } else {
                binding.viewPagerOnboarding.setCurrentItem(binding.viewPagerOnboarding.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on every resume: the bars stay hidden with the layout drawn behind them, and
        // sticky immersive mode shows them only briefly after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public final void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        firstTime = prefs.prefs.getBoolean("firstTime", true);
        // Stays false, and so leads to the dialog, when the integrity checker reports compromise
        // or when the installer is not one of the two listed packages.
        boolean trustedInstall = false;
        if (!new IntegrityChecker(this, Runtime.getRuntime(), new PackageChecker(this, getPackageManager()), IntegrityState.current).isCompromised()) {
            ArrayList<String> trustedInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
            // getInstallerPackageName returns null when no installer is recorded, and null is
            // treated as untrusted.
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            trustedInstall = installerPackageName != null && trustedInstallers.contains(installerPackageName);
        }
        if (!trustedInstall) {
            // With setCancelable(false), back presses and outside taps cannot dismiss the dialog;
            // both buttons get null listeners here, and the dialog itself is handed to the show
            // listener set below.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.alert_unverified_source_title)
                    .setMessage(getString(R.string.alert_unverified_source_msg))
                    .setPositiveButton(R.string.uninstall, null)
                    .setNegativeButton(R.string.goto_play_store, null)
                    .create();
            alertDialog.setOnShowListener(new OnBoardingDialogShowListener(this, alertDialog));
            alertDialog.show();
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            // One connected network is enough, so the loop stops at the first one; a null
            // ConnectivityManager leaves isConnected false.
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo networkInfo = cm.getNetworkInfo(network);
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    isConnected = true;
                    break;
                }
            }
        }
        if (isConnected) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaults();
            // Fetch the remote config with a minimum interval of 10800 seconds.
            ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
            // The chain starts from the cached fetched configs and runs FetchContinuation on the
            // handler's executor, then FetchDoneContinuation only if that step succeeds; a failure
            // at any step reaches FetchFailureListener instead of the success listener.
            fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, 10800L)).onSuccessTask(new FetchDoneContinuation())
                    .addOnSuccessListener(new RemoteConfigTaskListener(remoteConfig))
                    .addOnFailureListener(new FetchFailureListener());
        }
        if (!firstTime) {
            // Returning users see the splash for 2000 ms; Handler() posts to the calling thread's
            // looper, so finishOnboarding runs on that thread.
            new Handler().postDelayed(() -> OnBoardingActivity.this.finishOnboarding(), 2000L);
        }
        if (firstTime) {
            binding.viewPagerOnboarding.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
            binding.setClickHandler(this);
            binding.animationWave.setAnimation(R.raw.onboarding_wave);
            binding.animationPart1.setAnimation(R.raw.logo);
            // Runs after the logo is set on animationPart1 above, because setupAnimations starts
            // that view playing.
            setupAnimations();
            AnimationUtils.loadAnimation(this, R.anim.enter);
            binding.btnAction.animate().alpha(1.0F).setStartDelay(2000L).setDuration(800L).start();
            binding.viewPagerOnboarding.addOnPageChangeListener(new OnBoardingPageListener(this));
        } else {
            binding.splashLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void finishOnboarding() {
        // apply() writes the preference asynchronously, and later launches then take the splash
        // path; finish() removes this activity so back does not return to it.
        prefs.prefs.edit().putBoolean("firstTime", false).apply();
        Intent intent = new Intent(this, ActivityIde.class);
        startActivity(intent);
        finish();
    }

    public final void setupAnimations() {
        binding.pagerIndicator.setVisibility(View.GONE);
        hideAnimation(binding.animationWave);
        showAnimation(binding.animationPart1);
        hideAnimation(binding.animationPart2);
        hideAnimation(binding.animationPart3);
        hideAnimation(binding.animationPart4);
    }

    @Override
    public final void setupListeners() {

    }

    /**
     * Left empty and does not call super, so back does nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Position 0 is the intro fragment; positions 1 to 3 are page fragments that learn their index
     * from the "position" argument.
     */
    public static final class OnboardingPagerAdapter extends FragmentPagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                return new OnboardingIntroFragment();
            } else {
                Fragment fragment = new OnboardingPageFragment();
                Bundle args = new Bundle();
                args.putInt("position", position);
                fragment.setArguments(args);
                return fragment;
            }
        }

        @Override
        public final int getCount() {
            // Tied to the last-page index 3 that onClick checks, so changing the count means
            // changing that check as well.
            return 4;
        }
    }
}
