package util;

import com.amplitude.api.Utils;

/** Join: Amplitude's event-name check (null or empty) under the name some callers use. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isBlank(String text) {
        return Utils.isEmptyString(text);
    }
}
