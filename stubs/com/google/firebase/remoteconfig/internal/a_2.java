package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for Remote Config's fetch handler (not served here), under its shrunk name:
 * c = the executor of its steps, e = the fetched values, defaults = what a fetch brings (there is
 * no server), lastFetchTimeMillis = when the last fetch completed (0: never).
 */
public final class a_2 {

    public final Executor c;
    public final ConfigCache e = new ConfigCache();
    public final Map<String, String> defaults;
    public long lastFetchTimeMillis;

    public a_2(Executor executor, Map<String, String> defaults) {
        this.c = executor;
        this.defaults = defaults;
    }
}
