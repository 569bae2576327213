package config;

/**
 * Stand-in: Firebase Remote Config ({@link h6.a_2}) under the name OnBoardingActivity uses; the
 * same instance. prepare() puts the in-app defaults in place.
 */
public class RemoteConfig extends h6.a_2 {

    protected RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return helpers.PreferenceHelper.getInstance();
    }

    public void prepare() {
        setDefaults();
    }
}
