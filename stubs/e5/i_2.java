package e5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for Firebase Realtime Database (not served here): a path, as its list of keys. */
public final class i_2 {

    public final List<String> keys = new ArrayList<>();

    /** A slash-separated path; empty segments are skipped. */
    public i_2(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    private i_2(List<String> first, List<String> second) {
        keys.addAll(first);
        keys.addAll(second);
    }

    /** This path followed by another. */
    public i_2 g(i_2 child) {
        return new i_2(keys, child.keys);
    }

    /** This path followed by one child key. */
    public i_2 h(l5.b_2 childKey) {
        return new i_2(keys, Arrays.asList(childKey.key));
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
