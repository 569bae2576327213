package h5;

/** Stand-in for Firebase Realtime Database (not served here): internal assertions. */
public final class l_2 {

    /** Throws when the condition does not hold. */
    public static void c(boolean condition) {
        if (!condition) {
            throw new AssertionError("assertion failed");
        }
    }
}
