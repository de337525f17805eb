/*
 * Stores keys at even and values at odd array positions; size counts pairs, so the array needs at
 * least 2 * size slots. get scans linearly with equals and returns the first match's value or
 * null, and keySet builds a new list on each call.
 */
package unnamed;

/** An immutable map over alternating keys and values, in their order. */
public final class FrozenMap {
    final Object[] entries;
    final int size;

    FrozenMap(int size, Object[] entries) {
        this.size = size;
        this.entries = entries;
    }

    public static FrozenMap create(int size, Object[] alternatingKeysAndValues, Object unused) {
        return new FrozenMap(size, alternatingKeysAndValues);
    }

    public FrozenList keySet() {
        FrozenListBuilder keys = new FrozenListBuilder(size);
        for (int i = 0; i < size; i++) keys.add(entries[2 * i]);
        return keys.build();
    }

    public Object get(Object key) {
        for (int i = 0; i < size; i++) if (entries[2 * i].equals(key)) return entries[2 * i + 1];
        return null;
    }
}
