package base;

/**
 * Base of the collection helper classes; it holds nothing of its own.
 */
public class CollectionsBase {
}
