package app.config;

import tasks.AsyncResult;
import tasks.ResultContinuation;
import tasks.TaskUtils;

public final class CacheStoreContinuation implements ResultContinuation {
    public final ConfigCacheClient cacheClient;
    public final boolean shouldCache;
    public final ConfigData config;

    public CacheStoreContinuation(ConfigCacheClient configCacheClient, ConfigData configData) {
        this.cacheClient = configCacheClient;
        // shouldCache is always true here, so then() always replaces the client's pending task.
        this.shouldCache = true;
        this.config = configData;
    }

    @Override
    public AsyncResult<ConfigData> then(Object ignored) {
        ConfigCacheClient configCacheClient = this.cacheClient;
        boolean z = this.shouldCache;
        ConfigData configData = this.config;
        if (z) {
            // Locking the client matches getTask(), which reads and replaces pendingTask under the
            // same monitor.
            synchronized (configCacheClient) {
                configCacheClient.pendingTask = TaskUtils.completed(configData);
            }
        } else {
            configCacheClient.getClass();
        }
        return TaskUtils.completed(configData);
    }
}
