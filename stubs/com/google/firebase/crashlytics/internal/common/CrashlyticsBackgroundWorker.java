package com.google.firebase.crashlytics.internal.common;

/** Stand-in for Crashlytics' background worker (not served here): submit(task) runs the task. */
public final class CrashlyticsBackgroundWorker {

    public void submit(Runnable task) {
        // Runs inline here, not on Crashlytics' background thread.
        task.run();
    }
}
