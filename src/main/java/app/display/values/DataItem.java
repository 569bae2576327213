package app.display.values;

/**
 * Base of the values handed to a painter for one drawn item.
 */
public class DataItem {
}
