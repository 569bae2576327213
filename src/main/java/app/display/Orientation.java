/*
 * Declares two constants; declaration order gives HORIZONTAL ordinal 0 and VERTICAL ordinal 1.
 */
package app.display;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
