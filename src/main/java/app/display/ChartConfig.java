/*
 * Plain mutable settings object whose public fields the painters read directly. Only orientation
 * has a default, horizontal, and only orientation has a getter.
 */
package app.display;

/**
 * Shared drawing settings that the painters read: colours, sizes, the marked positions and the
 * orientation.
 */
public class ChartConfig {

    public int color;
    public int altColor;
    public int radius;
    public float strokeWidth;
    public int startIndex;
    public int endIndex;
    public int centerIndex;
    public boolean reversed;
    public Orientation orientation = Orientation.HORIZONTAL;

    public Orientation getOrientation() {
        return orientation;
    }
}
