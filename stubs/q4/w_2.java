package q4;

/**
 * Stand-in for Crashlytics' core (not served here), under its shrunk name: d = the time it was
 * made (log lines carry the time since then), g = the controller that keeps the log.
 */
public final class w_2 {

    public final long d = System.currentTimeMillis();
    public final s_2 g = new s_2();
}
