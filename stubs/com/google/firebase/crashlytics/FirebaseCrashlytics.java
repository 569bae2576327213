package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * Stand-in for FirebaseCrashlytics (not served here): nothing is reported; the user id and the log
 * lines are kept locally.
 */
public final class FirebaseCrashlytics {

    public final CrashlyticsCore core = new CrashlyticsCore();
    public String userId;

    public void setUserId(String id) {
        // Only kept here; Crashlytics attaches it to crash reports.
        userId = id;
    }
}
