/*
 * Groups values under names that are trimmed and passed through RtspHeaders.canonicalName, each
 * value trimmed after String.valueOf. A repeated name appends to its list, and names keep
 * first-seen order. The three-argument constructor always starts with CSeq and User-Agent, adding
 * Session only when an id is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Collects header values under canonical names, in order. */
public final class HeadersBuilder {
    final LinkedHashMap values;

    public HeadersBuilder(int expectedSize) {
        values = new LinkedHashMap(expectedSize * 2);
    }

    public HeadersBuilder(int cSeq, String userAgent, String sessionId) {
        this(3);
        add("CSeq", cSeq);
        add("User-Agent", userAgent);
        if (sessionId != null) add("Session", sessionId);
    }

    public HeadersBuilder add(String name, Object value) {
        name = RtspHeaders.canonicalName(name.trim());
        List list = (List) values.get(name);
        if (list == null) values.put(name, list = new ArrayList());
        list.add(String.valueOf(value).trim());
        return this;
    }

    // Each line is "Name: value", split at the first colon.
    public HeadersBuilder addAll(List lines) {
        for (Object item : lines) {
            String line = (String) item;
            // A value keeps any later colons, so "X: a:b" adds "a:b" under X; a line without a
            // colon makes substring(0, -1) throw StringIndexOutOfBoundsException.
            int colon = line.indexOf(':');
            add(line.substring(0, colon), line.substring(colon + 1));
        }
        return this;
    }
}
