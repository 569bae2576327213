/*
 * Builds the app's single analytics client lazily on the first getInstance call, then returns that
 * same object on every later call.
 */
package analytics;

/**
 * Amplitude's getInstance() for the app's one analytics client. It is set offline where it is
 * made: it keeps events locally and uploads nothing.
 */
public final class Analytics {

    private static AnalyticsClient instance;

    private Analytics() {
    }

    public static synchronized AnalyticsClient getInstance() {
        if (instance == null) {
            instance = new AnalyticsClient();
            // The client is switched offline inside the synchronized method, so no caller can get
            // it before the switch.
            instance.setOffline(true);
        }
        return instance;
    }
}
