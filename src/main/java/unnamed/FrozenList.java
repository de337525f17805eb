/*
 * Base for read-only lists: subclasses give get and size, and iteration uses FrozenListIterator,
 * whose inherited remove throws. copyOf returns a FrozenList as it is but snapshots any other
 * collection through toArray.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

/** An immutable list: AbstractList's writes throw, and its iterators cannot remove. */
public abstract class FrozenList extends AbstractList {
    public static FrozenList copyOf(Collection items) {
        return items instanceof FrozenList ? (FrozenList) items : new ArrayFrozenList(items.toArray());
    }

    public FrozenListIterator unmodifiableIterator() {
        return new FrozenListIterator(this);
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }
}
