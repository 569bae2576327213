/*
 * After a config file write succeeds, places the written config into the cache client as an
 * already-complete task, so later getTask calls return it without reading storage. The same config
 * is passed on as the result.
 */
package app.config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class CacheStoreContinuation implements SuccessContinuation {
    public final ConfigCacheClient cacheClient;
    public final boolean shouldCache;
    public final ConfigContainer config;

    public CacheStoreContinuation(ConfigCacheClient configCacheClient, ConfigContainer configData) {
        this.cacheClient = configCacheClient;
        this.shouldCache = true;
        this.config = configData;
    }

    @Override
    public Task<ConfigContainer> then(Object ignored) {
        if (shouldCache) {
            // Takes the client's own monitor, the one getTask holds, before replacing pendingTask.
            synchronized (cacheClient) {
                cacheClient.pendingTask = Tasks.forResult(config);
            }
        }
        return Tasks.forResult(config);
    }
}
