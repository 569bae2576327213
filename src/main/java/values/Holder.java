/*
 * A mutable box around one value, which anyone holding the box may reassign.
 */
package values;

/**
 * A value kept aside, e.g. a node's anchor value in FileManager type 1.
 */
public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }

    /** A separate holder with the same value. */
    public Holder snapshot() {
        // Only the box is new: the value object is shared, so changes made inside it show through
        // both holders.
        return new Holder(value);
    }
}
