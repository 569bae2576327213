package z4;

/** Stand-in for Firebase Realtime Database (not served here): a reference to one path. */
public class i_2 {

    /** The repo holding the tree. */
    public final e5.m a;
    /** The path of this reference. */
    public final e5.i_2 b;

    public i_2(e5.m repo, e5.i_2 path) {
        this.a = repo;
        this.b = path;
    }

    /** Sets the value at this path, replacing whatever was there. */
    public void b(Object value) {
        a.set(b, value);
    }
}
