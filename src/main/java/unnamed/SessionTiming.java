/*
 * Turns a Range value into a start time in milliseconds; the end time is matched but dropped.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A Range header's start: "npt=<seconds>-[<end>]", "now" being 0. */
public final class SessionTiming {
    public static final SessionTiming DEFAULT = new SessionTiming(0);
    static final Pattern NPT = Pattern.compile("npt=(now|\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)?");
    public final long startTimeMs;

    SessionTiming(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public static SessionTiming parse(String range) throws ParseFailure {
        Matcher m = NPT.matcher(range);
        if (!m.matches()) throw ParseFailure.malformed("Invalid Range " + range, null);
        // Example: "npt=12.3456-" gives 12346 ms after rounding; "now" reuses DEFAULT.
        return m.group(1).equals("now") ? DEFAULT : new SessionTiming(Math.round(Double.parseDouble(m.group(1)) * 1000));
    }
}
