package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import providers.ServiceProvider;
import services.ServiceConnector;

public final class SettingsStore {
    public final ServiceProvider<ServiceConnector> provider;
    /**
     * Single calls are synchronized, but iterating over the map still needs a lock on the map
     * itself.
     */
    public final Map<String, String> entries = Collections.synchronizedMap(new HashMap<>());

    public SettingsStore(ServiceProvider<ServiceConnector> provider) {
        this.provider = provider;
    }
}
