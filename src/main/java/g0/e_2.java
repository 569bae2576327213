package g0;

import analytics.AnalyticsClient;

/**
 * Join: the app's analytics client under its shrunk name: {@code c} is the ready check,
 * {@code i} queues a task on the log thread.
 */
public class e_2 extends AnalyticsClient {

    public boolean c(String methodName) {
        return contextAndApiKeySet(methodName);
    }

    public void i(Runnable task) {
        runOnLogThread(task);
    }
}
