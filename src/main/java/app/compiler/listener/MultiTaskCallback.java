package app.compiler.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.compiler.CompilerApplication;
import app.compiler.R;
import app.compiler.fragment.FragmentIdeDrawer;
import app.compiler.service.MyFirebaseMessagingService;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsUserEvent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Callback shared by several async APIs ({@link OnSuccessListener},
 * {@link OnCompleteListener}, {@link Continuation}).
 * The type passed to the constructor selects what the success and completion
 * callbacks do with the target.
 */
public final class MultiTaskCallback implements
        OnSuccessListener,
        OnCompleteListener,
        Continuation {
    /**
     * type is read only by onSuccess and onComplete. onSuccess handles 1, and
     * onComplete handles 0 and 2. target must be of the class that the chosen branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public MultiTaskCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // ---- OnSuccessListener -----------------------------------------------

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 1: {
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) target;
                // Type 1 ignores the success value and only resets the remote config.
                remoteConfig.reset();
                break;
            }
        }
    }

    // ---- Continuation ----------------------------------------------------

    @Override
    public final Object then(Task task) {
        // This ignores type. target must be the TaskCompletionSource that mirrors this task's
        // outcome.
        TaskCompletionSource tcs = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            // The result is copied as-is, including null.
            tcs.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception. A null one throws NullPointerException here,
            // and tcs is left incomplete.
            Objects.requireNonNull(exception);
            tcs.setException(exception);
        }
        // The continuation always yields null. Callers observe the outcome through tcs instead.
        return null;
    }

    // ---- OnCompleteListener ----------------------------------------------

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0: {
                FragmentIdeDrawer drawer = (FragmentIdeDrawer) target;

                Log.d("FragmentIdeDrawer", "signInWithCredential:onComplete:" + task.isSuccessful());

                // A failed sign-in is only logged, and the drawer is left unchanged.
                if (!task.isSuccessful()) {
                    Log.w("FragmentIdeDrawer", "signInWithCredential", task.getException());
                } else {
                    AuthResult authResult = (AuthResult) task.getResult();
                    // A null result or a null user also leaves the drawer unchanged.
                    if (authResult != null) {
                        FirebaseUser firebaseUser = authResult.getUser();
                        if (firebaseUser != null) {
                            drawer.showSignedInUser(firebaseUser);
                        }
                    }
                }
                break;
            }
            case 2: {
                MyFirebaseMessagingService svc = (MyFirebaseMessagingService) target;

                if (!task.isSuccessful()) {
                    Log.w(svc.className, "Fetching FCM registration token failed", task.getException());
                } else {
                    String token = (String) task.getResult();
                    Context base = svc.getBaseContext();
                    String prefs = base.getString(R.string.default_preference);
                    // The token is stored in the private preference file named by
                    // default_preference, under "fcmtoken".
                    SharedPreferences sharedPreferences = base.getSharedPreferences(prefs, Context.MODE_PRIVATE);
                    FirebaseRemoteConfig.getInstance();
                    sharedPreferences.edit().putString("fcmtoken", token).apply();

                    AnalyticsClient analytics = Analytics.getInstance();
                    // The token becomes the analytics user id only when the client accepts
                    // "setUserId()". It always becomes the crash-reporting user id.
                    if (analytics.contextAndApiKeySet("setUserId()")) {
                        AnalyticsUserEvent userEvent = new AnalyticsUserEvent(analytics, analytics, token);
                        analytics.runOnLogThread(userEvent);
                    }

                    CompilerApplication.instance.crashlytics.setUserId(token);

                    // topics must hold at least one element, or topics[0] throws. Subscription is
                    // started without waiting for its result.
                    String[] topics = MyFirebaseMessagingService.topics;
                    // only the first topic is subscribed
                    for (int i = 0; i < 1; i++) {
                        String topic = topics[i];
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    }
                }
                break;
            }
        }
    }
}
