package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Remote Config's cache of fetched values (not served here), kept in memory.
 */
public final class ConfigCache {

    private Map<String, String> configs = Collections.emptyMap();

    public synchronized Task<Map<String, String>> get() {
        return Tasks.forResult(configs);
    }

    public synchronized void put(Map<String, String> values) {
        configs = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public synchronized void clear() {
        configs = Collections.emptyMap();
    }
}
