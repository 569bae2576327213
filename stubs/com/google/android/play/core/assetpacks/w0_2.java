/** Stand-in for the Play Core class (not served here) that the shrinker reused for the map-capacity helper. */
package com.google.android.play.core.assetpacks;

public final class w0_2 {
    /**
     * Capacity for a hash-based collection that holds expectedSize elements at load factor 0.75.
     */
    public static int r(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
