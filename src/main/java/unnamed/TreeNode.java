package unnamed;

import java.util.Map;

/**
 * A map entry that is also linked into a doubly-linked list of nodes.
 */
public final class TreeNode implements Map.Entry {

    public TreeNode parent;
    public TreeNode left;
    public TreeNode right;
    /**
     * Reference to the previous node in the linked list.
     */
    public TreeNode prev;
    /**
     * Reference to the next node in the linked list.
     */
    public TreeNode next;
    /**
     * The key represented by this node.
     */
    public final Object key;
    public Object value;
    public int height;
    /**
     * Whether to allow {@code null} values in this node.
     */
    public final boolean allowNullValues;

    /**
     * Create a node and link it between {@code prev} and {@code next}.
     */
    public TreeNode(boolean allowNullValues, TreeNode parent, Object key, TreeNode next, TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.allowNullValues = allowNullValues;
        // A new node starts with height 1.
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices this node between prev and next, which must both be non-null.
        prev.next = this;
        next.prev = this;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        // Checks.throwNullPointer throws NullPointerException for a rejected null; the stored value stays unchanged.
        if (value == null && !allowNullValues) {
            Checks.throwNullPointer("value == null");
            return null;
        }

        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares key and value as Map.Entry requires, so entries from any map with equal
        // contents are equal.
        if (o instanceof Map.Entry) {
            Map.Entry e = (Map.Entry) o;
            return (key == null
                    ? e.getKey() == null
                    : key.equals(e.getKey()))
                    && (value == null
                    ? e.getValue() == null
                    : value.equals(e.getValue()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of key and value hashes keeps hashCode consistent with equals for any Map.Entry.
        return (key == null ? 0 : key.hashCode())
                ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

    /**
     * Create the head of the node list.
     */
    public TreeNode(boolean allowNullValues) {
        this.key = null;
        this.allowNullValues = allowNullValues;
        // The head links to itself both ways, so an empty list is just the head.
        this.prev = this;
        this.next = this;
    }
}
