package unnamed;

import android.os.Build;

public final class Util {
    /** The device and platform release, for messages. */
    public static final String INFO = Build.DEVICE + ", " + Build.VERSION.RELEASE;

    /** Milliseconds to microseconds; the unset value stays unset. */
    public static long msToUs(long ms) {
        return ms == -9223372036854775807L ? ms : ms * 1000L;
    }
}
