/*
 * Checks the RTSP text parsers: the Session header and its timeout, the npt Range start, RTP-Info
 * entries resolved against the session URI, Basic and Digest authorization built from URI user
 * info, and SDP media control attributes. Malformed input throws ParseFailure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspParsingTest {
    final Uri session = Uri.parse("rtsp://h/s");

    @Test
    public void sessionHeaderAndRange() throws Exception {
        SessionInfo info = RtspUtil.parseSessionHeader("12ab;timeout=30");
        assertEquals("12ab", info.id);
        // The timeout is given in seconds and kept in ms: 30 gives 30000, and no timeout gives
        // 60000.
        assertEquals(30000, info.timeoutMs);
        assertEquals(60000, RtspUtil.parseSessionHeader("12ab").timeoutMs);
        assertThrows(ParseFailure.class, () -> RtspUtil.parseSessionHeader("12ab;timeout=x"));
        assertEquals(0, SessionTiming.parse("npt=now-").startTimeMs);
        // For start times, now gives 0 and 5.5 s gives 5500 ms; smpte ranges are rejected.
        assertEquals(5500, SessionTiming.parse("npt=5.5-10").startTimeMs);
        assertThrows(ParseFailure.class, () -> SessionTiming.parse("smpte=0:10:00-"));
    }

    @Test
    public void rtpInfo() throws Exception {
        FrozenList timings = TrackTiming.parseList(session, "url=trackID=0;seq=7;rtptime=90000, url=rtsp://h/s/trackID=1;seq=8");
        TrackTiming first = (TrackTiming) timings.get(0), second = (TrackTiming) timings.get(1);
        // A relative url is appended to the session URI after a slash, an absolute one is kept,
        // and a missing rtptime gives -1.
        assertEquals("rtsp://h/s/trackID=0 7 90000", first.uri + " " + first.seq + " " + first.rtptime);
        assertEquals("rtsp://h/s/trackID=1 8 -1", second.uri + " " + second.seq + " " + second.rtptime);
        assertThrows(ParseFailure.class, () -> TrackTiming.parseList(session, "seq=1;rtptime=2"));
        assertThrows(ParseFailure.class, () -> TrackTiming.parseList(session, "url=a;seq=x"));
    }

    @Test
    public void wwwAuthenticate() throws Exception {
        UserCredentials user = RtspUtil.parseUserInfo(Uri.parse("rtsp://u:p@h/s"));
        // Basic uses the user and password from the URI.
        assertEquals("Basic dTpw", RtspUtil.parseAuthenticationInfo("Basic realm=\"r\"").authorization(user, 2, session));
        AuthenticationInfo digest = RtspUtil.parseAuthenticationInfo("Digest realm=\"r\", nonce=\"n\", opaque=\"o\"");
        assertEquals(2, digest.mechanism);
        // The Digest header repeats realm, nonce and opaque, names the session URI without user
        // info, and adds the computed response.
        assertEquals("Digest username=\"u\", realm=\"r\", nonce=\"n\", uri=\"rtsp://h/s\", response=\"607d88858b86ffea4761dc877df0f9a6\", opaque=\"o\"",
                digest.authorization(user, 2, session));
        assertNull(RtspUtil.parseUserInfo(session));
        assertThrows(ParseFailure.class, () -> RtspUtil.parseAuthenticationInfo("Bearer realm=\"r\""));
    }

    @Test
    public void sdp() throws Exception {
        // The session-level control * is skipped; each media section gives its control as written,
        // or null when it has none.
        assertEquals(Arrays.asList("trackID=0", null, "rtsp://h/s/x"), SdpParser.parse(
                "v=0\r\na=control:*\r\nm=video 0 RTP/AVP 96\r\na=control:trackID=0\r\nm=audio 0 RTP/AVP 97\r\nm=text 0 RTP/AVP 98\r\na=control:rtsp://h/s/x"));
        // A line not in type=value form fails.
        assertThrows(ParseFailure.class, () -> SdpParser.parse("v=0\r\nnot a line"));
    }
}
