package onboarding;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Listener of the remote config fetch in OnBoardingActivity, chosen by its int; only 1 is used:
 * after a successful fetch, activates the fetched values.
 */
public final class RemoteConfigTaskListener implements OnSuccessListener {

    public final int type;
    public final FirebaseRemoteConfig config;

    public RemoteConfigTaskListener(int type, FirebaseRemoteConfig config) {
        this.type = type;
        this.config = config;
    }

    @Override
    public void onSuccess(Object result) {
        config.activate();
    }
}
