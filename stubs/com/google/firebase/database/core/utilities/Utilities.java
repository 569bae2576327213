package com.google.firebase.database.core.utilities;

/** Stand-in for Firebase Realtime Database (not served here): internal assertions. */
public final class Utilities {

    /** Throws when the condition does not hold. */
    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("assertion failed");
        }
    }
}
