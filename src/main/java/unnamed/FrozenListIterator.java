/*
 * Index cursor over any List: next reads get(next++), so stepping past the end throws the list's
 * IndexOutOfBoundsException rather than NoSuchElementException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** Iterates a list without removing. */
public final class FrozenListIterator implements Iterator {
    final List list;
    int next;

    public FrozenListIterator(List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public Object next() {
        return list.get(next++);
    }
}
