package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Crashlytics' controller (not served here): its background worker, and the log
 * lines written so far ("time message").
 */
public final class CrashlyticsController {

    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
}
