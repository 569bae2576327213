package com.google.firebase.database.core.utilities;

import java.util.regex.Pattern;

/** Stand-in for Firebase Realtime Database (not served here): path validation. */
public final class Validation {

    private static final Pattern INVALID_PATH = Pattern.compile("[\\[\\].#$]");

    /** Rejects a path that holds '.', '#', '$', '[' or ']'. */
    public static void validatePathString(String path) {
        if (INVALID_PATH.matcher(path).find()) {
            // IllegalArgumentException here; Firebase throws DatabaseException.
            throw new IllegalArgumentException("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    /** As validatePathString, for a path from the root, which may begin with ".info". */
    public static void validateRootPathString(String path) {
        validatePathString(path.startsWith(".info") ? path.substring(5) : path.startsWith("/.info") ? path.substring(6) : path);
    }
}
