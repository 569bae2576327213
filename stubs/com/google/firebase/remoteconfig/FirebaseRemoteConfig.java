package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.FetchContinuation;

/**
 * Stand-in for Firebase Remote Config (not served here). There is no server: a fetch completes
 * locally and brings the in-app defaults, activate makes the fetched values the ones read, and
 * until then the defaults are read. executor runs chained steps in place.
 */
public final class FirebaseRemoteConfig {

    /** The keys the code reads, with their in-app default values. */
    public static final Map<String, String> DEFAULTS;

    static {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("compiler_showwhatsapp", "false");
        values.put("compiler_whatsapplink", "");
        values.put("compiler_share_message", "");
        values.put("compiler_show_translation", "true");
        values.put("compiler_translation", "http://localhost:8089/translation");
        DEFAULTS = Collections.unmodifiableMap(values);
    }

    /** Remote Config's default minimum time between two fetches (12 h). */
    public static final long DEFAULT_FETCH_INTERVAL_SECONDS = 43200L;

    private static FirebaseRemoteConfig instance;

    public final Executor executor = Runnable::run;
    public final Map<String, String> defaults = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, String> active = Collections.synchronizedMap(new HashMap<>());
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(executor, defaults);

    private FirebaseRemoteConfig() {
        setDefaults();
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Puts the in-app defaults in place. */
    public void setDefaults() {
        defaults.putAll(DEFAULTS);
    }

    /** Fetches unless the last fetch is younger than the default interval. */
    public Task<Void> fetch() {
        return fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(executor, new FetchContinuation(fetchHandler, DEFAULT_FETCH_INTERVAL_SECONDS))
                .onSuccessTask(executor, fetched -> Tasks.forResult(null));
    }

    /** Makes the fetched values the active ones; true when that changed them. */
    public Task<Boolean> activate() {
        return fetchHandler.fetchedConfigsCache.get().onSuccessTask(executor, fetched -> {
            synchronized (active) {
                boolean changed = !fetched.isEmpty() && !fetched.equals(active);
                if (changed) {
                    active.clear();
                    active.putAll(fetched);
                }
                return Tasks.forResult(changed);
            }
        });
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** Drops the fetched and the active values; the defaults stay. */
    public Task<Void> reset() {
        fetchHandler.fetchedConfigsCache.clear();
        fetchHandler.lastFetchTimeMillis = 0;
        active.clear();
        return Tasks.forResult(null);
    }

    /** The active value, else the default, else null. */
    private String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }
}
