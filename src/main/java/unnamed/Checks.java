/*
 * Static guards that throw a bare unchecked exception when a condition is false; throwNullPointer
 * always throws, carrying its message.
 */
package unnamed;

/** Argument, state and null checks. */
public final class Checks {
    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void checkState(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }

    /** Refuses a null as Map.Entry.setValue does for a map that forbids it. */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
