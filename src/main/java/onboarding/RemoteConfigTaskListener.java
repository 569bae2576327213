/*
 * Keeps the config it was built with and, once the fetch task succeeds, calls activate so the
 * fetched values become the ones the app reads; the fetch result itself is ignored.
 */
package onboarding;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Listener of the remote config fetch in OnBoardingActivity: after a successful fetch, activates
 * the fetched values.
 */
public final class RemoteConfigTaskListener implements OnSuccessListener {

    public final FirebaseRemoteConfig config;

    public RemoteConfigTaskListener(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public void onSuccess(Object result) {
        config.activate();
    }
}
