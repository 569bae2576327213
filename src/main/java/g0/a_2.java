package g0;

import analytics.Analytics;

/** Join: Amplitude's getInstance() under its shrunk name. */
public final class a_2 {

    private a_2() {
    }

    public static e_2 a() {
        return Analytics.getInstance();
    }
}
