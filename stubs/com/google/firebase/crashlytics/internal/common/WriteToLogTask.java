package com.google.firebase.crashlytics.internal.common;

/**
 * Stand-in for Crashlytics' log write (not served here): adds one line (time, message) to the
 * controller's log.
 */
public final class WriteToLogTask implements Runnable {

    public final CrashlyticsController controller;
    public final long time;
    public final String message;

    public WriteToLogTask(CrashlyticsController controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(time + " " + message);
    }
}
