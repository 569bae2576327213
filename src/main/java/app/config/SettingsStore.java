/*
 * Holds an analytics connector provider and a synchronizedMap of strings. Each single map call
 * locks, but iterating still needs a manual lock on the map.
 */
package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public final class SettingsStore {
    public final Provider<AnalyticsConnector> provider;
    public final Map<String, String> entries = Collections.synchronizedMap(new HashMap<>());

    public SettingsStore(Provider<AnalyticsConnector> provider) {
        this.provider = provider;
    }
}
