/*
 * Builds an immutable header map from a HeadersBuilder and answers lookups by name. Every lookup
 * first passes the name through canonicalName, so get("cseq") looks up "CSeq", while names outside
 * NAMES match only as spelled.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** A message's headers; names are canonical, get gives the last value. */
public final class RtspHeaders {
    static final String[] NAMES = {"Accept", "Authorization", "Content-Length", "CSeq", "Location", "Public", "Range",
            "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};
    public final HeaderMultimap map;

    public RtspHeaders(HeadersBuilder builder) {
        // Key and value alternate in one array, so each header name takes two slots; i ends at
        // twice the entry count.
        Object[] entries = new Object[builder.values.size() * 2];
        int i = 0;
        for (Object item : builder.values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            entries[i++] = entry.getKey();
            entries[i++] = FrozenList.copyOf((List) entry.getValue());
        }
        map = new HeaderMultimap(FrozenMap.create(i / 2, entries, null));
    }

    public String get(String name) {
        FrozenList values = map.get(canonicalName(name));
        return values.isEmpty() ? null : (String) values.get(values.size() - 1);
    }

    // Known names take their usual spelling whatever the case; others stay as given.
    public static String canonicalName(String name) {
        for (String known : NAMES) if (known.equalsIgnoreCase(name)) return known;
        return name;
    }
}
