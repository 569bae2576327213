package h5;

import java.util.Random;

/** Stand-in for Firebase Realtime Database (not served here): the push-id generator's state. */
public final class h_2 {

    /** Draws the random characters. */
    public static final Random a = new Random();
    /** The time of the last push id, in milliseconds. */
    public static long b;
    /** The last push id's 12 random characters, as indexes into the push-id alphabet. */
    public static final int[] c = new int[12];
}
