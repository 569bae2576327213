package analytics;

/**
 * Join: Amplitude's getInstance() for the app's one analytics client. The client is a
 * {@link g0.e_2}, so the shrunk names and the readable ones reach the same instance. It is set
 * offline where it is made: it keeps events locally and uploads nothing.
 */
public final class Analytics {

    private static g0.e_2 instance;

    private Analytics() {
    }

    public static synchronized g0.e_2 getInstance() {
        if (instance == null) {
            instance = new g0.e_2();
            instance.setOffline(true);
        }
        return instance;
    }

    public static g0.e_2 getClient() {
        return getInstance();
    }
}
