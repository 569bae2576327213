package h6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.FetchContinuation;

/**
 * Stand-in for Firebase Remote Config (not served here), under its shrunk name. There is no
 * server: a fetch completes locally and brings the in-app defaults, activate makes the fetched
 * values the ones read, and until then the defaults are read. d() = getInstance, b() = fetch,
 * a() = activate, c(key) = getBoolean, f(key) = getString, c = the executor of chained steps
 * (runs them in place), fetchHandler = the fetch handler. {@code config.RemoteConfig} and the
 * {@code PreferenceHelper} names are subclasses, so one instance serves them all.
 */
public class a_2 {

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

    public final Executor c = Runnable::run;
    public final Map<String, String> defaults = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, String> active = Collections.synchronizedMap(new HashMap<>());
    public final com.google.firebase.remoteconfig.internal.a_2 fetchHandler =
            new com.google.firebase.remoteconfig.internal.a_2(c, defaults);

    protected a_2() {
        setDefaults();
    }

    public static a_2 d() {
        return helpers.PreferenceHelper.getInstance();
    }

    /** Puts the in-app defaults in place. */
    public void setDefaults() {
        defaults.putAll(DEFAULTS);
    }

    /** Fetches unless the last fetch is younger than the default interval. */
    public Task<Void> b() {
        return fetchHandler.e.b()
                .continueWithTask(c, new FetchContinuation(fetchHandler, DEFAULT_FETCH_INTERVAL_SECONDS))
                .onSuccessTask(c, fetched -> Tasks.forResult(null));
    }

    /** Makes the fetched values the active ones; true when that changed them. */
    public Task<Boolean> a() {
        return fetchHandler.e.b().onSuccessTask(c, fetched -> {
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

    public boolean c(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public String f(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** The active value, else the default, else null. */
    private String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }
}
