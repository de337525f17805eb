/*
 * Example: msToUs(5) gives 5000; only the unset value is left unchanged.
 */
package unnamed;

public final class Util {
    /** Milliseconds to microseconds; the unset value stays unset. */
    public static long msToUs(long ms) {
        return ms == -9223372036854775807L ? ms : ms * 1000L;
    }
}
