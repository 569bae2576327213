package z4;

/**
 * Stand-in for Firebase Realtime Database (not served here): the database, one local in-memory
 * tree per process. Nothing is sent anywhere.
 */
public final class e_2 {

    private static final e_2 instance = new e_2();

    private final e5.m repo = new e5.m();

    /** The database. */
    public static e_2 a() {
        return instance;
    }

    /** The reference at a slash-separated path. */
    public i_2 b(String path) {
        return new i_2(repo, new e5.i_2(path));
    }

    /**
     * Reads back what is stored at a slash-separated path, e.g. "uid/codes": a Map for an inner
     * node, the stored value for a leaf, null when nothing is there.
     */
    public Object read(String path) {
        return repo.get(new e5.i_2(path));
    }
}
