/*
 * Holds one request's target uri, method number, headers and body, each set once in the
 * constructor.
 */
package unnamed;

import android.net.Uri;

/** An outgoing RTSP request. */
public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final String body;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
