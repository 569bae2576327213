package helpers;

/**
 * Stand-in: Firebase Remote Config ({@link h6.a_2}) under the name PreferenceStore uses. The one
 * instance is of this class, so every name reaches it.
 */
public final class PreferenceHelper extends config.PreferenceHelper {

    private static PreferenceHelper instance;

    private PreferenceHelper() {
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }
}
