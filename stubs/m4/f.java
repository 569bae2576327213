package m4;

import q4.w_2;

/**
 * Stand-in for FirebaseCrashlytics (not served here), under its shrunk name: nothing is
 * reported; the user id and the log lines are kept locally. a = the Crashlytics core,
 * a(String) = setUserId.
 */
public final class f {

    public final w_2 a = new w_2();
    public String userId;

    public void a(String id) {
        userId = id;
    }

    public void setUserId(String id) {
        a(id);
    }
}
