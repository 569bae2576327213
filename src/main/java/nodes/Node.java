/*
 * Mutable pair of holders with no constructor; both start null.
 */
package nodes;

import values.Holder;

/**
 * A node as FileManager type 1 records it: its anchor value and its state.
 */
public final class Node {
    public Holder anchor;
    public Holder state;
}
