package androidx.core.view.inputmethod;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.compiler.CompilerApplication;
import app.compiler.service.RegistrationIntentService;

import com.google.firebase.messaging.FirebaseMessaging;

import g0.k_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import o4.d_2;
import o4.e_2;

import q4.l0_2;

import t2.c_2;
import t2.f;
import t2.g_2;
import t2.h_2;
import t2.j_2;

import v0.q_2;

// Shared callback holder: q is the target object, p selects the branch taken in g().
public final class a_2 implements InputConnectionCompat.OnCommitContentListener, d.a_2.b_2, c_2, w0.a_2.a_3,
        q_2.a_2, x5.a_2.a_3, t2.a_2, f {
    /**
     * Also handed to onCommitContent, so that path needs q to be a View.
     */
    public final int p;
    public final Object q;

    public a_2(int kind, Object target) {
        this.p = kind;
        this.q = target;
    }

    @Override
    public final Object apply(Object row) {
        q_2 store = (q_2) this.q;
        Cursor cursor = (Cursor) row;
        l0.b_2 ignored = q_2.u;
        // Each row is read as an int in column 0 and a string in column 1, and every row is marked
        // MAX_RETRIES_REACHED. An empty cursor marks nothing.
        while (cursor.moveToNext()) {
            int i2 = cursor.getInt(0);
            String string = cursor.getString(1);
            store.c(i2, r0.c_2.a_2.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public final Object c(g_2 task) {
        h_2 taskCompletionSource = (h_2) this.q;
        ExecutorService executor = l0_2.a;
        // Passes the task's outcome to the completion source: the result k() on success, otherwise
        // the exception j().
        if (task.o()) {
            taskCompletionSource.d(task.k());
        } else {
            Exception exception = task.j();
            // A failed task must carry an exception; a null one throws here instead of completing
            // the source.
            Objects.requireNonNull(exception);
            taskCompletionSource.c(exception);
        }
        return null;
    }

    @Override
    public final void d(x5.b_2 provider) {
        m4.a_2 proxy = (m4.a_2) this.q;
        b4.a_2 logger = b4.a_2.y;
        logger.k("AnalyticsConnector now available.");
        f4.a_2 connector = (f4.a_2) provider.get();
        e_2 eventLogger = new e_2(connector);
        m4.b_2 listener = new m4.b_2();
        // Registers under the "clx" origin first and falls back to "crash". Null from both means
        // another listener already holds the slot.
        f4.b_2 handle = connector.b("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.b("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.k("Registered Firebase Analytics listener.");
            d_2 receiver = new d_2();
            o4.c_2 timedLogger = new o4.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Items already queued in proxy.c are replayed into the new receiver before the fields
            // are swapped. Holding the lock keeps new items from being queued between the replay
            // and the swap.
            synchronized (proxy) {
                for (p4.a_2 pending : (ArrayList<p4.a_2>) proxy.c) {
                    receiver.a(pending);
                }
                listener.b = receiver;
                listener.a = timedLogger;
                proxy.b = receiver;
                proxy.a = timedLogger;
            }
            return;
        }
        logger.o("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final Object e() {
        return ((v0.c_2) this.q).b();
    }

    @Override
    public final void f(g_2 task) {
        RegistrationIntentService service = (RegistrationIntentService) this.q;
        String[] topics = RegistrationIntentService.topics;
        // On failure nothing is stored or subscribed; only a warning is logged.
        if (!task.o()) {
            Log.w("RegIntentService", "Fetching FCM registration token failed", task.j());
            return;
        }
        String str = (String) task.k();
        // A null token skips storage, the topic subscription and user-id tagging.
        if (str != null) {
            service.tokenStore.preferences.edit().putString("fcmtoken", str).apply();
            // Only topics[0] is used, so topics must hold at least one entry.
            for (int i2 = 0; i2 < 1; i2++) {
                String topic = topics[i2];
                FirebaseMessaging.c().j.q(new androidx.constraintlayout.core.state.a_2(topic));
            }
            g0.e_2 analytics = g0.a_2.a();
            // The user id is set only when c("setUserId()") returns true.
            if (analytics.c("setUserId()")) {
                analytics.i(new k_2(analytics, analytics, str));
            }
            CompilerApplication.instance.crashlytics.a(str);
        }
    }

    @Override
    public final g_2 g(Object obj) {
        // Only p == 8 takes the helper branch; every other value goes through j_2.e with q as the
        // listener.
        switch (this.p) {
            case 8:
                h6.a_2 helper = (h6.a_2) this.q;
                Void obj2 = (Void) obj;
                return helper.a();
            default:
                com.google.firebase.remoteconfig.internal.a_2.a_3 listener = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.q;
                i6.d_2 config = (i6.d_2) obj;
                int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
                return j_2.e(listener);
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i2, Bundle bundle) {
        return InputConnectionCompat.a((View) this.q, inputContentInfoCompat, i2, bundle);
    }
}
