/*
 * Returns a new insertion-ordered set with the receiver's elements first, then those of elements
 * not already present. Neither input is changed.
 */
package collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetUtils {
    public static final LinkedHashSet plus(Set set, Set elements) {
        // Null arguments throw before any set is built.
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // A Set is always a Collection, so count is non-null here and the size-doubling branch is
        // not taken with these parameter types.
        Integer count = elements instanceof Collection ? Integer.valueOf(((Collection) elements).size()) : null;
        // The capacity passed through MapsKt.mapCapacity starts from the summed sizes, e.g.
        // 3 + 4 = 7.
        LinkedHashSet<Object> linkedHashSet = new LinkedHashSet<>(MapsKt.mapCapacity(count != null ? set.size() + count.intValue() : set.size() * 2));
        linkedHashSet.addAll(set);
        CollectionsKt.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }
}
