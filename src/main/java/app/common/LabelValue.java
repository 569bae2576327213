/*
 * Mutable pair of a string key and its string value.
 */
package app.common;

public final class LabelValue {
    public String key;
    public String value;

    public LabelValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
