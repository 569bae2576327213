package com.google.firebase.database.core.utilities;

import java.util.Random;

/** Stand-in for Firebase Realtime Database (not served here): the push-id generator's state. */
public final class PushIdGenerator {

    /** Draws the random characters. */
    public static final Random randGen = new Random();
    /** The time of the last push id, in milliseconds. */
    public static long lastPushTime;
    /** The last push id's 12 random characters, as indexes into the push-id alphabet. */
    public static final int[] lastRandChars = new int[12];
}
