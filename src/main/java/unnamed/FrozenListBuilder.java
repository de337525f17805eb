/*
 * Grows its array to twice the size plus one when full, so a builder made with size 0 grows 0, 1,
 * 3, 7; build copies exactly size items and leaves the builder usable.
 */
package unnamed;

import java.util.Arrays;

/** Builds an ArrayFrozenList. */
public final class FrozenListBuilder {
    Object[] items;
    int size;

    public FrozenListBuilder(int expectedSize) {
        items = new Object[expectedSize];
    }

    public FrozenListBuilder add(Object item) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2 + 1);
        items[size++] = item;
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(Arrays.copyOf(items, size));
    }
}
