package j5;

/** Stand-in for Firebase Realtime Database (not served here): the empty node. */
public final class d_2 {

    /** The empty node. */
    public static final d_2 f = new d_2();

    private d_2() {
    }
}
