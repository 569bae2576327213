package androidx.core.view.inputmethod;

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

// Shared callback holder: q is the target object, p the kind of callback it was made for.
public final class a_2 implements OnCompleteListener, SuccessContinuation {
    public final int p;
    public final Object q;

    public a_2(int kind, Object target) {
        this.p = kind;
        this.q = target;
    }

    @Override
    public final void onComplete(Task task) {
        RegistrationIntentService service = (RegistrationIntentService) this.q;
        String[] topics = RegistrationIntentService.topics;
        // On failure nothing is stored or subscribed; only a warning is logged.
        if (!task.isSuccessful()) {
            Log.w("RegIntentService", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String str = (String) task.getResult();
        // A null token skips storage, the topic subscription and user-id tagging.
        if (str != null) {
            service.tokenStore.prefs.edit().putString("fcmtoken", str).apply();
            // Only topics[0] is used, so topics must hold at least one entry.
            for (int i2 = 0; i2 < 1; i2++) {
                String topic = topics[i2];
                FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new androidx.constraintlayout.core.state.a_2(topic));
            }
            AnalyticsClient analytics = Analytics.getInstance();
            // The user id is set only when contextAndApiKeySet("setUserId()") returns true.
            if (analytics.contextAndApiKeySet("setUserId()")) {
                analytics.runOnLogThread(new AnalyticsUserEvent(analytics, analytics, str));
            }
            CompilerApplication.instance.crashlytics.setUserId(str);
        }
    }

    @Override
    public final Task then(Object obj) {
        // Only p == 8 is used: q is the remote config, activated after a successful fetch.
        switch (this.p) {
            default:
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.q;
                Void obj2 = (Void) obj;
                return remoteConfig.activate();
        }
    }
}
