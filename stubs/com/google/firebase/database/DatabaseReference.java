package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

/** Stand-in for Firebase Realtime Database (not served here): a reference to one path. */
public class DatabaseReference {

    /** The repo holding the tree. */
    public final Repo repo;
    /** The path of this reference. */
    public final Path path;

    public DatabaseReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /** Sets the value at this path, replacing whatever was there. */
    public void setValue(Object value) {
        // Returns void here; Firebase's setValue returns a Task and syncs the write to the server.
        repo.set(path, value);
    }
}
