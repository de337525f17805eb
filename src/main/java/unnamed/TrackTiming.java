/*
 * Parses an RTP-Info header into one entry per comma-separated part and resolves each url against
 * the session uri.
 */
package unnamed;

import android.net.Uri;

/** One RTP-Info entry: the track uri, its first sequence number and RTP time (-1 when absent). */
public final class TrackTiming {
    public final Uri uri;
    public final int seq;
    public final long rtptime;

    TrackTiming(Uri uri, int seq, long rtptime) {
        this.uri = uri;
        this.seq = seq;
        this.rtptime = rtptime;
    }

    // Entries "url=..;seq=..;rtptime=.." split by commas; each needs a url, resolved against the session.
    public static ArrayFrozenList parseList(Uri session, String rtpInfo) throws ParseFailure {
        FrozenListBuilder out = new FrozenListBuilder(2);
        try {
            for (String entry : rtpInfo.split(",")) {
                String url = null;
                int seq = -1;
                long rtptime = -1;
                // Keys other than url, seq and rtptime are skipped; split with limit 2 keeps any
                // "=" inside a url value.
                for (String part : entry.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair[0].equals("url")) url = pair[1];
                    else if (pair[0].equals("seq")) seq = Integer.parseInt(pair[1]);
                    else if (pair[0].equals("rtptime")) rtptime = Long.parseLong(pair[1]);
                }
                // Example: "url=t1;seq=5, url=t2" gives t1 with seq 5 and t2 with seq -1, both
                // with rtptime -1.
                if (url == null) throw ParseFailure.malformed("No url in RTP-Info " + rtpInfo, null);
                out.add(new TrackTiming(RtspUtil.resolve(session, url), seq, rtptime));
            }
        } catch (RuntimeException e) {
            // A number that does not parse, or a part such as "seq" with no "=", throws a
            // RuntimeException that is rewrapped here with the header text.
            throw ParseFailure.malformed("Invalid RTP-Info " + rtpInfo, e);
        }
        return out.build();
    }
}
