package collections;

import base.CollectionsBase;

import checks.NullChecks;

import com.google.android.play.core.assetpacks.w0_2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUtils extends CollectionsBase {
    /**
     * Returns a new set with the receiver's elements first and the others after, in insertion
     * order; neither input is changed.
     */
    public static final LinkedHashSet plus(Set set, Set elements) {
        NullChecks.checkParam(set, "<this>");
        NullChecks.checkParam(elements, "elements");
        Integer count = elements instanceof Collection ? Integer.valueOf(((Collection) elements).size()) : null;
        // The capacity passed through w0_2.r starts from the summed sizes, e.g. 3 + 4 = 7.
        LinkedHashSet<Object> linkedHashSet = new LinkedHashSet<>(w0_2.r(count != null ? set.size() + count.intValue() : set.size() * 2));
        linkedHashSet.addAll(set);
        CollectionUtils.addAll(elements, linkedHashSet);
        return linkedHashSet;
    }
}
