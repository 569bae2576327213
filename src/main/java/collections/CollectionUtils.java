package collections;

import java.util.Collection;

public final class CollectionUtils {
    /**
     * Adds every element of elements to destination, in iteration order.
     */
    public static void addAll(Iterable elements, Collection destination) {
        for (Object element : elements) {
            destination.add(element);
        }
    }
}
