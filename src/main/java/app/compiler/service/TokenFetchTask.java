/*
 * Runs the blocking token fetch and hands the result to a TaskCompletionSource, so callers can
 * wait on a Task instead. It belongs on a background thread because blockingGetToken blocks until
 * the token arrives.
 */
package app.compiler.service;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/** Gets the messaging token and completes the source with it. */
public final class TokenFetchTask implements Runnable {

    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> source;

    public TokenFetchTask(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        // If the fetch throws, setResult is never called and the exception leaves run.
        source.setResult(messaging.blockingGetToken());
    }
}
