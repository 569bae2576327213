package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.database.snapshot.ChildKey;

/** Stand-in for Firebase Realtime Database (not served here): a path, as its list of keys. */
public final class Path {

    public final List<String> keys = new ArrayList<>();

    /** A slash-separated path; empty segments are skipped. */
    public Path(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    private Path(List<String> first, List<String> second) {
        keys.addAll(first);
        keys.addAll(second);
    }

    /** This path followed by another. */
    public Path child(Path child) {
        return new Path(keys, child.keys);
    }

    /** This path followed by one child key. */
    public Path child(ChildKey childKey) {
        return new Path(keys, Arrays.asList(childKey.key));
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
