/*
 * Keeps an RTSP client's state and sends its requests. start connects and sends the first request.
 * Each later request goes through send to the RtspExchange and carries the current sessionId. The
 * message channel reports back through an RtspCallback that targets this session, and errors go to
 * sessionInfoListener. Tracks are set up one per setupNextTrack call, counted by nextTrack.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

/** An RTSP client session: OPTIONS, DESCRIBE, a SETUP per track, PLAY; then keep-alive, pause and seek. */
public final class RtspSession {
    public final SessionListener sessionInfoListener;
    public final PlaybackListener playbackListener;
    public final String userAgent;
    public Uri uri;
    public UserCredentials credentials;
    public final RtspExchange messageSender = new RtspExchange();
    public final SparseArray pendingRequests = new SparseArray();
    public RtspMessageChannel messageChannel;
    // -1 not started, 0 init, 1 ready, 2 playing.
    public int rtspState = -1;
    public String sessionId;
    public long sessionTimeoutMs = 60000;
    public boolean authorizationRequested;
    public AuthenticationInfo authenticationInfo;
    public KeepAliveMonitor keepAliveMonitor;
    /**
     * Starts at the unset value that Util.msToUs passes through unchanged; seekToUs replaces it.
     */
    public long pendingSeekPositionUs = -9223372036854775807L;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ArrayList tracks = new ArrayList();
    int nextTrack;

    public RtspSession(SessionListener sessionListener, PlaybackListener playbackListener, String userAgent, Uri uri) {
        this.sessionInfoListener = sessionListener;
        this.playbackListener = playbackListener;
        this.userAgent = userAgent;
        this.uri = uri;
        credentials = RtspUtil.parseUserInfo(uri);
        messageSender.target = this;
    }

    public void start() throws IOException {
        messageChannel = new RtspMessageChannel(new RtspCallback(this, null, 0, false), handler);
        // A uri without a port gives getPort() -1, so port 554 is used; the socket connects here,
        // and if this throws, rtspState stays -1.
        messageChannel.open(new Socket(uri.getHost(), uri.getPort() < 0 ? 554 : uri.getPort()));
        rtspState = 0;
        // In RtspUtil.METHODS numbering, 4 is OPTIONS; 5 below is PAUSE, 6 PLAY and 10 SETUP.
        send(4, null, uri);
    }

    void send(int method, FrozenMap extraHeaders, Uri target) {
        messageSender.send(messageSender.buildRequest(method, sessionId, extraHeaders, target));
    }

    public void pause() {
        send(5, null, uri);
    }

    public void seekToUs(long positionUs) {
        pendingSeekPositionUs = positionUs;
        pause();
    }

    // Track k is interleaved on channels 2k and 2k+1; PLAY from the start once all are set up.
    public void setupNextTrack() {
        if (nextTrack < tracks.size()) {
            int n = 2 * nextTrack;
            // Example: with nextTrack 1, n is 2, the Transport is interleaved=2-3, the SETUP goes
            // to tracks[1] and nextTrack becomes 2; with no tracks, the first call already sends
            // PLAY.
            send(10, FrozenMap.create(1, new Object[]{"Transport", "RTP/AVP/TCP;unicast;interleaved=" + n + "-" + (n + 1)}, null), (Uri) tracks.get(nextTrack++));
        } else {
            send(6, FrozenMap.create(1, new Object[]{"Range", "npt=0.000-"}, null), uri);
        }
    }

    public static void dispatchError(RtspSession session, Exception error) {
        session.sessionInfoListener.onSessionError(error.getMessage(), error);
    }
}
