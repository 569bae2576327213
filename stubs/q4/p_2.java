package q4;

/**
 * Stand-in for Crashlytics' log write (not served here), under its shrunk name: adds one line
 * (time, message) to the controller's log.
 */
public final class p_2 implements Runnable {

    public final s_2 controller;
    public final long time;
    public final String message;

    public p_2(s_2 controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(time + " " + message);
    }
}
