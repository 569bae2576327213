package z4;

/** Stand-in for Firebase Realtime Database (not served here): a reference made from a repo and a path. */
public final class c_2 extends i_2 {

    public c_2(e5.m repo, e5.i_2 path) {
        super(repo, path);
    }
}
