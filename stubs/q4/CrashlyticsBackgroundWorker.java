package q4;

/** Stand-in for Crashlytics' background worker (not served here): a(task) runs the task. */
public final class CrashlyticsBackgroundWorker {

    public void a(Runnable task) {
        task.run();
    }
}
