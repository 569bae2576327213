package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

/**
 * Stand-in for Firebase Realtime Database (not served here): the database, one local in-memory
 * tree per process. Nothing is sent anywhere.
 */
public final class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Repo repo = new Repo();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** The reference at a slash-separated path. */
    public DatabaseReference getReference(String path) {
        // No path check is made here; Firebase's getReference rejects '.', '#', '$', '[' and ']'.
        return new DatabaseReference(repo, new Path(path));
    }

    /**
     * Reads back what is stored at a slash-separated path, e.g. "uid/codes": a Map for an inner
     * node, the stored value for a leaf, null when nothing is there.
     */
    public Object read(String path) {
        return repo.get(new Path(path));
    }
}
