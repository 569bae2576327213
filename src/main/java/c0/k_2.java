package c0;

import com.amplitude.api.Utils;

/** Join: Amplitude's event-name check (null or empty) under its shrunk name. */
public final class k_2 {

    private k_2() {
    }

    public static boolean p(String text) {
        return Utils.isEmptyString(text);
    }
}
