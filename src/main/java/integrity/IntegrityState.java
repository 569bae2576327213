/*
 * Holds the build tags the integrity check reads: current takes Build.TAGS once when the class
 * loads, and the constructor accepts any other tags.
 */
package integrity;

import android.os.Build;

/**
 * The build properties of the running system that the integrity check reads.
 */
public final class IntegrityState {

    /** State of the device the app runs on. */
    public static final IntegrityState current = new IntegrityState(Build.TAGS);

    /** Build tags; "test-keys" marks a build not signed with release keys. */
    public final String buildTags;

    public IntegrityState(String buildTags) {
        this.buildTags = buildTags;
    }
}
