package l5;

/** Stand-in for Firebase Realtime Database (not served here): one child key of a path. */
public final class b_2 {

    public final String key;

    private b_2(String key) {
        this.key = key;
    }

    public static b_2 e(String key) {
        return new b_2(key);
    }
}
