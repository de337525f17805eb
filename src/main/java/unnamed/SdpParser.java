/*
 * Walks the SDP lines once, opening a null slot at each m= line that a later a=control line fills.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** SDP: each media (m=) section's a=control value, in order (null for a section without one). */
public final class SdpParser {
    static final Pattern LINE = Pattern.compile("([a-z])=(.*)");

    // Every line must be "x=value".
    public static FrozenList parse(String sdp) throws ParseFailure {
        ArrayList controls = new ArrayList();
        for (String line : sdp.split("\r?\n")) {
            Matcher m = LINE.matcher(line);
            if (!m.matches()) throw ParseFailure.malformed("Malformed SDP line: " + line, null);
            if (m.group(1).equals("m")) controls.add(null);
            else if (m.group(1).equals("a") && m.group(2).startsWith("control:") && !controls.isEmpty()) {
                controls.set(controls.size() - 1, m.group(2).substring(8).trim());
            }
        }
        return FrozenList.copyOf(controls);
    }
}
