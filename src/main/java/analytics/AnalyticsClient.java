package analytics;

import com.amplitude.api.AmplitudeClient;

/**
 * Join: the served Amplitude client under the names the code calls. Its ready check (a context
 * and an API key were given to initialize()) and its log-thread queue are protected in
 * {@link AmplitudeClient}; the code calls them under several names. The app's one instance is
 * made by {@link Analytics} and kept offline, so events stay in the client's local store.
 */
public class AnalyticsClient extends AmplitudeClient {

    public boolean checkContextAndApiKey(String methodName) {
        return contextAndApiKeySet(methodName);
    }

    public boolean checkReady(String methodName) {
        return contextAndApiKeySet(methodName);
    }

    public boolean isValid(String methodName) {
        return contextAndApiKeySet(methodName);
    }

    public boolean isReady(String methodName) {
        return contextAndApiKeySet(methodName);
    }

    public boolean isInitialized(String methodName) {
        return contextAndApiKeySet(methodName);
    }

    @Override
    public void runOnLogThread(Runnable task) {
        super.runOnLogThread(task);
    }

    public void track(Runnable task) {
        runOnLogThread(task);
    }

    public void enqueue(Runnable task) {
        runOnLogThread(task);
    }
}
