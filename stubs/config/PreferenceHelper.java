package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in: Firebase Remote Config ({@link h6.a_2}) under the name ActivityIde and the share
 * dialog use; the same instance. initialize() puts the in-app defaults in place.
 */
public class PreferenceHelper extends RemoteConfig {

    protected PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return helpers.PreferenceHelper.getInstance();
    }

    public void initialize() {
        setDefaults();
    }

    public Task<Void> fetch() {
        return b();
    }

    public boolean getBoolean(String key) {
        return c(key);
    }

    public String getString(String key) {
        return f(key);
    }

    /** Drops the fetched and the active values; the defaults stay. */
    public Task<Void> reset() {
        fetchHandler.e.clear();
        fetchHandler.lastFetchTimeMillis = 0;
        active.clear();
        return Tasks.forResult(null);
    }
}
