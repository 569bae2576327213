package b4;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FirebaseApp (not served here), under its shrunk name: the default app, which
 * hands out one instance of each component class asked for (made on first request).
 * e() = getInstance, c(Class) = get.
 */
public final class d_2 {

    private static d_2 instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private d_2() {
    }

    public static synchronized d_2 e() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** The app's instance of the component, or null when the class cannot be made. */
    public synchronized <T> T c(Class<T> type) {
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
