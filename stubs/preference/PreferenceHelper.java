package preference;

/**
 * Stand-in: Firebase Remote Config ({@link h6.a_2}) under the name AppPreferences uses:
 * initialize() puts the in-app defaults of the one instance in place.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static void initialize() {
        config.PreferenceHelper.getInstance().initialize();
    }
}
