/*
 * Subclass of the library client that overrides two library members as public methods, each
 * passing straight to the superclass. Classes in other packages, such as TaskCallback, use them to
 * check readiness and to queue work on the log thread.
 */
package analytics;

import com.amplitude.api.AmplitudeClient;

/**
 * The served Amplitude client with its ready check (a context and an API key were given to
 * initialize()) and its log-thread queue made public, as the code calls them from outside the
 * library. The app's one instance is made by {@link Analytics} and kept offline, so events stay
 * in the client's local store.
 */
public class AnalyticsClient extends AmplitudeClient {

    @Override
    public synchronized boolean contextAndApiKeySet(String methodName) {
        return super.contextAndApiKeySet(methodName);
    }

    @Override
    public void runOnLogThread(Runnable task) {
        super.runOnLogThread(task);
    }
}
