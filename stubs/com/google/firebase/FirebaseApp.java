package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FirebaseApp (not served here): the default app, which hands out one instance of
 * each component class asked for (made on first request).
 */
public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp getInstance() {
        // Made on first call here; Firebase throws IllegalStateException until initializeApp has
        // run.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** The app's instance of the component, or null when the class cannot be made. */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
