package q4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Crashlytics' controller (not served here), under its shrunk name: e = its
 * background worker; log = the log lines written so far ("time message").
 */
public final class s_2 {

    public final CrashlyticsBackgroundWorker e = new CrashlyticsBackgroundWorker();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
}
