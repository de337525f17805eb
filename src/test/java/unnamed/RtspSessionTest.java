/*
 * Runs RtspSession end to end against RtspStubServer on loopback. The test object is both
 * listeners, so error, failure, startUs and timings show what the session reported. The server's
 * reader thread and the session post to the main looper, which await pumps. The cases cover play,
 * keep-alive and seek, answering a server request, following a redirect, a Digest retry and a
 * refused transport.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspSessionTest implements SessionListener, PlaybackListener {
    RtspStubServer server;
    String error;
    Throwable failure;
    /**
     * Stays -1 until playback starts, so a start at 0 can be told apart.
     */
    long startUs = -1;
    FrozenList timings;

    @Override
    public void onSessionError(String message, Throwable error) {
        this.error = message;
        this.failure = error;
    }

    @Override
    public void onPlaybackStarted(long startUs, FrozenList trackTimings) {
        this.startUs = startUs;
        this.timings = trackTimings;
    }

    RtspSession start(String uri) throws Exception {
        RtspSession session = new RtspSession(this, this, "test", Uri.parse(uri));
        session.start();
        return session;
    }

    // The reader thread posts to the main looper: run it until done, 3 s at most.
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserting at the end turns a timeout into a failure instead of a silent pass.
        assertTrue(done.getAsBoolean());
    }

    String last() {
        return (String) server.received.get(server.received.size() - 1);
    }

    @After
    public void close() throws Exception {
        // Closing the sockets ends the server thread and the session's connection.
        server.close();
    }

    @Test
    public void playsTwoTracksKeepsAliveAndSeeks() throws Exception {
        server = new RtspStubServer("video", "audio");
        RtspSession session = start(server.uri("/stream"));
        await(() -> timings != null);
        assertEquals(0, startUs);
        assertEquals(2, timings.size());
        assertEquals(server.uri("/stream/trackID=1"), ((TrackTiming) timings.get(1)).uri.toString());
        assertEquals(2, session.rtspState);
        // Keep-alive: OPTIONS with the session after half the 60 s timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> last().startsWith("OPTIONS") && last().contains("\nSession: "));
        session.seekToUs(5_000_000);
        await(() -> startUs == 5_000_000);
        // The server's rtptime is the start on a 90 kHz clock: 5 s times 90000 is 450000.
        assertEquals(450000, ((TrackTiming) timings.get(0)).rtptime);
    }

    @Test
    public void answersServerRequestWith405() throws Exception {
        server = new RtspStubServer("audio");
        server.ownRequest = "GET_PARAMETER";
        RtspSession session = start(server.uri("/stream"));
        // The server sends GET_PARAMETER with CSeq 10; the reply must echo that CSeq and the user
        // agent given to the session.
        await(() -> server.received.contains("RTSP/1.0 405 Method Not Allowed\nCSeq: 10\nUser-Agent: test"));
        // The session's own counter is expected to end above the server's 10.
        assertTrue(session.messageSender.number > 10);
    }

    @Test
    public void followsRedirectWithItsCredentials() throws Exception {
        server = new RtspStubServer("audio");
        server.user = "me";
        server.password = "pw";
        RtspSession session = start(server.uri("/moved/stream"));
        await(() -> timings != null);
        // The redirect's Location carries me:pw, and the session keeps it as its URI and answers
        // the 401 with Basic.
        assertEquals(server.uri("/stream").replace("//", "//me:pw@"), session.uri.toString());
        assertTrue(last().contains("\nAuthorization: Basic "));
    }

    @Test
    public void retriesOnceWithDigest() throws Exception {
        server = new RtspStubServer("audio");
        server.user = "me";
        server.password = "pw";
        server.digest = true;
        start(server.uri("/stream").replace("//", "//me:pw@"));
        await(() -> timings != null);
        server.close();
        // The dropped connection is reported.
        await(() -> error != null);
        error = null;
        // A wrong password gets a second 401: an error.
        server = new RtspStubServer("audio");
        server.user = "me";
        server.password = "other";
        server.digest = true;
        start(server.uri("/stream").replace("//", "//me:pw@"));
        await(() -> error != null);
        // The error names the method and status of the failing reply.
        assertEquals("OPTIONS 401", error);
        // Only the first OPTIONS and one Digest retry arrive before the error.
        assertEquals(2, server.received.size());
    }

    @Test
    public void reportsUnsupportedTransport() throws Exception {
        server = new RtspStubServer("audio");
        server.refusedTransport = "UDP";
        RtspSession session = start(server.uri("/stream"));
        // A hand-built SETUP whose Transport asks for UDP, which the server refuses with 461.
        session.messageSender.send(session.messageSender.buildRequest(10, null,
                FrozenMap.create(1, new Object[]{"Transport", "RTP/AVP/UDP;unicast;client_port=5000-5001"}, null), session.uri));
        await(() -> error != null);
        assertEquals("SETUP 461", error);
        // The refusal comes with a TransportFailure as its cause.
        assertTrue(failure instanceof TransportFailure);
    }
}
