package config;

import com.amplitude.api.Utils;

/** Join: Amplitude's event-name check (null or empty) under the name FeedbackUtils uses. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isNullOrBlank(String text) {
        return Utils.isEmptyString(text);
    }
}
