/*
 * Reads its RtspSession from target. A DESCRIBE response turns its control strings into track
 * uris. A PAUSE response puts the session in state 1 and resumes from any pending seek.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

/** The session's message listener (target = the session); kind 3 also builds one as a DESCRIBE response (target = headers, value = SdpParser's controls). */
public final class RtspCallback {
    public final Object target;
    public final Object value;
    public final int kind;
    public final boolean flag;

    public RtspCallback(Object target, Object value, int kind, boolean flag) {
        this.target = target;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    // A track per media section with a control, resolved against the session uri.
    public void handleDescribeResponse(RtspCallback response) {
        RtspSession session = (RtspSession) target;
        for (Object control : (List) response.value) if (control != null) session.tracks.add(RtspUtil.resolve(session.uri, (String) control));
        // With no tracks, the listener gets the error with a null cause and nothing more is sent;
        // otherwise setupNextTrack takes over.
        if (session.tracks.isEmpty()) session.sessionInfoListener.onSessionError("No playable track.", null);
        else session.setupNextTrack();
    }

    // Ready; a pending seek plays from its position.
    public void handlePauseResponse() {
        RtspSession session = (RtspSession) target;
        session.rtspState = 1;
        long seekUs = session.pendingSeekPositionUs;
        if (seekUs != -9223372036854775807L) {
            // For 1,500,000 us this sends "npt=1.500-", an open-ended range; Locale.US keeps a dot
            // as the decimal separator, and pendingSeekPositionUs is not cleared here.
            session.send(6, FrozenMap.create(1, new Object[]{"Range", String.format(Locale.US, "npt=%.3f-", seekUs / 1e6)}, null), session.uri);
        }
    }
}
