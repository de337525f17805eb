package unnamed;

public final class bs0 {
    /** Refuses a null as Map.Entry.setValue does for a map that forbids it. */
    public static void q(String message) {
        throw new NullPointerException(message);
    }
}
