/*
 * Static helpers that parse and format RTSP text: patterns for start lines and for the
 * WWW-Authenticate and Session headers, a method numbering that starts at 1, and uri resolution.
 * Malformed headers raise ParseFailure, and an unknown method name fails Checks.checkArgument.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** RTSP rules: start lines, method numbers, Public, user info, WWW-Authenticate, Session, uris. */
public final class RtspUtil {
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String CRLF = "\r\n";
    static final List METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    static final Pattern DIGEST = Pattern.compile("Digest realm=\"([^\"]*)\",\\s?nonce=\"([^\"]*)\"(?:,\\s?opaque=\"([^\"]*)\")?");
    static final Pattern BASIC = Pattern.compile("Basic realm=\"([^\"]*)\"");
    static final Pattern SESSION = Pattern.compile("([\\w$.+-]+)(?:;\\s?timeout=(\\d+))?");

    // Methods are numbered from 1 in METHODS' order.
    public static String methodName(int method) {
        // Example: 1 gives ANNOUNCE and 12 gives TEARDOWN; 0 or 13 make List.get throw
        // IndexOutOfBoundsException.
        return (String) METHODS.get(method - 1);
    }

    public static int parseMethod(String name) {
        // The match is case-sensitive, so "options" is not found.
        int index = METHODS.indexOf(name);
        Checks.checkArgument(index >= 0);
        return index + 1;
    }

    public static List parsePublicHeader(String value) {
        List methods = new ArrayList();
        // Example: "OPTIONS, DESCRIBE" gives [4, 2]; null gives an empty list, and one unknown
        // name fails the whole header.
        if (value != null) for (String name : value.split(",")) methods.add(parseMethod(name.trim()));
        return methods;
    }

    public static UserCredentials parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        int colon = info == null ? -1 : info.indexOf(':');
        // Splits at the first colon: "u:p:q" gives user "u" and password "p:q"; no user info, or
        // no colon, gives null.
        return colon < 0 ? null : new UserCredentials(info.substring(0, colon), info.substring(colon + 1));
    }

    public static AuthenticationInfo parseAuthenticationInfo(String value) throws ParseFailure {
        Matcher m = DIGEST.matcher(value);
        // lookingAt needs only a prefix match, so parameters after nonce or opaque are ignored;
        // opaque is null when absent.
        if (m.lookingAt()) return new AuthenticationInfo(2, m.group(1), m.group(2), m.group(3));
        m = BASIC.matcher(value);
        if (m.lookingAt()) return new AuthenticationInfo(1, m.group(1), null, null);
        throw ParseFailure.malformed("Invalid WWW-Authenticate header " + value, null);
    }

    // "id[;timeout=seconds]"; 60 s when no timeout is given.
    public static SessionInfo parseSessionHeader(String value) throws ParseFailure {
        Matcher m = SESSION.matcher(value);
        if (!m.matches()) throw ParseFailure.malformed("Invalid Session header " + value, null);
        // Example: "abc;timeout=30" gives id abc and 30000 ms; "abc" alone gives 60000 ms.
        return new SessionInfo(m.group(1), m.group(2) == null ? 60000 : Long.parseLong(m.group(2)) * 1000);
    }

    // "*" is the base itself, an absolute uri stays, anything else is a path under the base.
    static Uri resolve(Uri base, String reference) {
        return reference.equals("*") ? base : reference.contains("://") ? Uri.parse(reference) : base.buildUpon().appendEncodedPath(reference).build();
    }
}
