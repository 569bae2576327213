package helper;

/**
 * Stand-in: Firebase Remote Config ({@link h6.a_2}) under the name DialogListAdapter uses:
 * prepare() puts the in-app defaults of the one instance in place.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static void prepare() {
        config.RemoteConfig.getInstance().prepare();
    }
}
