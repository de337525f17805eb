/*
 * Concatenates without changing either input: the result is always a new ArrayList, keeping
 * duplicates and nulls in input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionUtils {
    /** A new list with the collection's elements, then the iterable's. */
    public static ArrayList plus(Collection collection, Iterable elements) {
        ArrayList result = new ArrayList(collection);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
