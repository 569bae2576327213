package com.google.firebase.database.snapshot;

/** Stand-in for Firebase Realtime Database (not served here): one child key of a path. */
public final class ChildKey {

    public final String key;

    private ChildKey(String key) {
        this.key = key;
    }

    public static ChildKey fromString(String key) {
        return new ChildKey(key);
    }
}
