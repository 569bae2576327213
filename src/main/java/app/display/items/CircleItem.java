/*
 * Adds two public colour ints to the empty DataItem base; both are zero until set.
 */
package app.display.items;

import app.display.values.DataItem;

/**
 * Two colours for circle markers: colorA for the first marked position, colorB for the second.
 */
public class CircleItem extends DataItem {

    public int colorA;
    public int colorB;
}
