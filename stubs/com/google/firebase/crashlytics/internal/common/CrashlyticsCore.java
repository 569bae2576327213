package com.google.firebase.crashlytics.internal.common;

/**
 * Stand-in for Crashlytics' core (not served here): startTime = the time it was made (log lines
 * carry the time since then), controller = the controller that keeps the log.
 */
public final class CrashlyticsCore {

    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller = new CrashlyticsController();
}
