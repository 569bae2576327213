package util;

import com.amplitude.api.Utils;

/** Join: Amplitude's event-name check (null or empty) under the name some callers use. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEmpty(String text) {
        return Utils.isEmptyString(text);
    }
}
