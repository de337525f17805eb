/*
 * Read-only list over an array kept without copying; an out-of-range get throws
 * ArrayIndexOutOfBoundsException, and EMPTY is one shared zero-length instance.
 */
package unnamed;

/** A FrozenList over an array it owns. */
public final class ArrayFrozenList extends FrozenList {
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(new Object[0]);
    final Object[] items;

    public ArrayFrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
