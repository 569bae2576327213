package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;

/**
 * Stand-in for Remote Config's fetch step (not served here): given the cached fetched values, it
 * keeps them while the last fetch is younger than the minimum interval; otherwise it fetches,
 * which here completes locally: the fetched values become the in-app defaults.
 */
public final class FetchContinuation implements Continuation<Map<String, String>, Task<Map<String, String>>> {

    public final ConfigFetchHandler fetchHandler;
    public final long minimumFetchIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<Map<String, String>> then(Task<Map<String, String>> cached) {
        long now = System.currentTimeMillis();
        synchronized (fetchHandler) {
            if (cached.isSuccessful() && fetchHandler.lastFetchTimeMillis != 0
                    && now - fetchHandler.lastFetchTimeMillis < minimumFetchIntervalSeconds * 1000L) {
                return cached;
            }
            fetchHandler.fetchedConfigsCache.put(fetchHandler.defaults);
            fetchHandler.lastFetchTimeMillis = now;
        }
        return fetchHandler.fetchedConfigsCache.get();
    }
}
