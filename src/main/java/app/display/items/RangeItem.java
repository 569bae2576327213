/*
 * Adds two public int coordinates to DataItem; both are zero until set.
 */
package app.display.items;

import app.display.values.DataItem;

/**
 * Two coordinates along the main axis: where a marker starts and where it ends.
 */
public class RangeItem extends DataItem {

    public int startPos;
    public int endPos;
}
