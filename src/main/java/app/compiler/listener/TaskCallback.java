/*
 * Serves two Task callbacks from one class. onComplete handles the messaging token fetch with
 * target as a RegistrationIntentService, and then activates remote config with target as a
 * FirebaseRemoteConfig. When a token arrives, onComplete stores it under fcmtoken, subscribes to
 * the first topic, and sets the token as the user id for analytics and crash reports. Which role
 * an instance plays depends only on which method its task calls, so its target must be of the type
 * that method casts to.
 */
package app.compiler.listener;

import android.util.Log;

import app.compiler.CompilerApplication;
import app.compiler.service.RegistrationIntentService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsUserEvent;

// Shared callback holder: target is the target object, type the kind of callback it was made for.
public final class TaskCallback implements OnCompleteListener, SuccessContinuation {
    public final int type;
    public final Object target;

    public TaskCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        RegistrationIntentService service = (RegistrationIntentService) this.target;
        String[] topics = RegistrationIntentService.topics;
        // On failure nothing is stored or subscribed; only a warning is logged.
        if (!task.isSuccessful()) {
            Log.w("RegIntentService", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = (String) task.getResult();
        // A null token skips storage, the topic subscription and user-id tagging.
        if (token != null) {
            service.tokenStore.prefs.edit().putString("fcmtoken", token).apply();
            // Only topics[0] is used, so topics must hold at least one entry.
            for (int i = 0; i < 1; i++) {
                String topic = topics[i];
                // The subscription is chained onto the subscriber task and runs in
                // TopicSubscribeContinuation once that task succeeds, so onComplete does not wait
                // for it.
                FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TopicSubscribeContinuation(topic));
            }
            // This call builds the offline client if no earlier call has done so.
            AnalyticsClient analytics = Analytics.getInstance();
            // The user id is set only when contextAndApiKeySet("setUserId()") returns true.
            if (analytics.contextAndApiKeySet("setUserId()")) {
                // The id is not set here; it is queued to run later on the client's log thread.
                analytics.runOnLogThread(new AnalyticsUserEvent(analytics, analytics, token));
            }
            // Crash reports get the same token as their user id whether or not the analytics check
            // passed.
            CompilerApplication.instance.crashlytics.setUserId(token);
        }
    }

    @Override
    public final Task then(Object result) {
        // Only type 8 is used: target is the remote config, activated after a successful fetch.
        switch (this.type) {
            default:
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.target;
                // Returns the activation task, so the chain finishes only after activation rather
                // than at the end of the fetch.
                return remoteConfig.activate();
        }
    }
}
