/*
 * Builds requests for the session in target with rising CSeq numbers, adding an Authorization when
 * both credentials and a challenge exist. It serializes them as RTSP/1.0 text lines for the
 * message channel and records each by CSeq, plus the latest one. retryLastRequest rebuilds that
 * latest request so it gets a fresh CSeq and whatever Authorization now applies.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

/** Builds, numbers and sends a session's requests (kind 3 also uses it as a response: number = status, target = headers, text = body). */
public final class RtspExchange {
    public int number;
    public Object target;
    public Object text;
    RtspRequest lastRequest;

    public RtspRequest buildRequest(int method, String sessionId, FrozenMap extraHeaders, Uri uri) {
        RtspSession session = (RtspSession) target;
        // number++ hands the current value to this request, so with number at 0 the first request
        // carries CSeq 0 and the next carries 1.
        HeadersBuilder headers = new HeadersBuilder(number++, session.userAgent, sessionId);
        // Requests carry the uri without its user info.
        String authority = uri.getEncodedAuthority();
        // "user:pw@host:554" becomes "host:554"; with no '@', indexOf gives -1, the substring
        // starts at 0 and the authority stays whole.
        uri = uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
        if (session.credentials != null && session.authenticationInfo != null) {
            headers.add("Authorization", session.authenticationInfo.authorization(session.credentials, method, uri));
        }
        if (extraHeaders != null) for (Object name : extraHeaders.keySet()) headers.add((String) name, extraHeaders.get(name));
        return new RtspRequest(uri, method, new RtspHeaders(headers), "");
    }

    public void send(RtspRequest request) {
        RtspSession session = (RtspSession) target;
        // Keyed by CSeq, so a reused number replaces the earlier entry.
        session.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        lastRequest = request;
        ArrayList lines = new ArrayList();
        lines.add(RtspUtil.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        HeaderMultimap map = request.headers.map;
        for (Object name : map.backing.keySet()) for (Object value : map.get((String) name)) lines.add(name + ": " + value);
        // The empty line ends the headers and the body follows; buildRequest always sets an empty
        // body.
        lines.add("");
        lines.add(request.body);
        session.messageChannel.send(lines);
    }

    // The last request again, with a fresh CSeq and the Authorization now due.
    public void retryLastRequest() {
        RtspRequest last = lastRequest;
        ArrayList extra = new ArrayList();
        for (Object name : last.headers.map.backing.keySet()) {
            // These four are dropped because buildRequest adds them again; every other header is
            // kept as a name then value pair.
            if (!Arrays.asList("CSeq", "User-Agent", "Session", "Authorization").contains(name)) {
                extra.add(name);
                extra.add(last.headers.get((String) name));
            }
        }
        send(buildRequest(last.method, last.headers.get("Session"), FrozenMap.create(extra.size() / 2, extra.toArray(), null), last.uri));
    }
}
