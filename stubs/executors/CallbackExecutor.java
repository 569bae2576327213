package executors;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's direct executor (not served here): runs each task in place. */
public final class CallbackExecutor implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
