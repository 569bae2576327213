package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for Remote Config's fetch handler (not served here): executor runs its steps,
 * fetchedConfigsCache holds the fetched values, defaults are what a fetch brings (there is no
 * server), lastFetchTimeMillis = when the last fetch completed (0: never).
 */
public final class ConfigFetchHandler {

    public final Executor executor;
    public final ConfigCache fetchedConfigsCache = new ConfigCache();
    public final Map<String, String> defaults;
    public long lastFetchTimeMillis;

    public ConfigFetchHandler(Executor executor, Map<String, String> defaults) {
        this.executor = executor;
        this.defaults = defaults;
    }
}
