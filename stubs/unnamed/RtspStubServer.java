/*
 * Unlike a real RTSP server, it sends no RTP media and builds each reply from the request alone:
 * CSeq echoed, an SDP listing its tracks, a fixed session id, and Range and RTP-Info taken from
 * the PLAY Range.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an RTSP media server (none can be had here): one loopback connection, every answer
 * computed from the request (CSeq echoed, SDP of its tracks, session id, Range and RTP-Info).
 */
public final class RtspStubServer implements Runnable {
    public final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    public final String[] tracks;
    // With a user, requests need its credentials: Digest when digest is set, else Basic.
    public String user, password;
    public boolean digest;
    // A SETUP whose Transport contains this is answered 461.
    public String refusedTransport;
    // Sent with ownCSeq after the first answer.
    public String ownRequest;
    public int ownCSeq = 10;
    // Each message read: start line and headers, joined by \n.
    public final List received = new CopyOnWriteArrayList();
    final List setUp = new ArrayList();
    final String nonce = Long.toHexString(System.nanoTime()), sessionId = Long.toHexString(~System.nanoTime());
    Socket client;

    public RtspStubServer(String... tracks) throws IOException {
        this.tracks = tracks;
        Thread thread = new Thread(this, "RtspStubServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String uri(String path) {
        return "rtsp://127.0.0.1:" + socket.getLocalPort() + path;
    }

    public void close() throws IOException {
        socket.close();
        if (client != null) client.close();
    }

    @Override
    public void run() {
        try {
            // Accepts one client only; later connections are never served.
            client = socket.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            for (String start; (start = in.readLine()) != null; ) {
                Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
                String text = start;
                for (String line; !(line = in.readLine()).isEmpty(); text += "\n" + line) {
                    headers.put(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1).trim());
                }
                received.add(text);
                if (!start.startsWith("RTSP/")) answer(start.split(" ")[0], start.split(" ")[1], headers);
            }
        } catch (Exception closed) {
        }
    }

    void answer(String method, String uri, Map headers) throws Exception {
        String status = "200 OK", head = "", body = "", auth = (String) headers.get("Authorization");
        String expected = user == null ? null : digest
                ? "response=\"" + md5(md5(user + ":stub:" + password) + ":" + nonce + ":" + md5(method + ":" + uri)) + "\""
                : "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        if (uri.contains("/moved/")) {
            // Moved without protection; the new location carries the credentials.
            status = "302 Moved Temporarily";
            head = "Location: " + uri.replace("/moved/", "/").replace("//", user == null ? "//" : "//" + user + ":" + password + "@") + "\r\n";
        } else if (expected != null && (auth == null || !auth.contains(expected))) {
            status = "401 Unauthorized";
            head = "WWW-Authenticate: " + (digest ? "Digest realm=\"stub\", nonce=\"" + nonce + "\"" : "Basic realm=\"stub\"") + "\r\n";
        } else if (method.equals("OPTIONS")) {
            head = "Public: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE\r\n";
        } else if (method.equals("DESCRIBE")) {
            body = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=" + uri + "\r\nt=0 0\r\n";
            for (int i = 0; i < tracks.length; i++) body += "m=" + tracks[i] + " 0 RTP/AVP " + (96 + i) + "\r\na=control:trackID=" + i + "\r\n";
            head = "Content-Type: application/sdp\r\n";
        } else if (method.equals("SETUP")) {
            String transport = (String) headers.get("Transport");
            if (refusedTransport != null && transport.contains(refusedTransport)) status = "461 Unsupported Transport";
            else {
                setUp.add(uri);
                head = "Transport: " + transport + "\r\n";
            }
        } else if (method.equals("PLAY")) {
            // Plays from the asked start; each track's rtptime is that start on a 90 kHz clock.
            String range = (String) headers.get("Range"), info = "";
            // Range is read only as an npt start, the text after its first four characters up to
            // the dash; any end time is ignored, and other formats fail.
            long rtptime = Math.round(Double.parseDouble(range.substring(4, range.indexOf('-'))) * 90000);
            for (int i = 0; i < setUp.size(); i++) info += (i > 0 ? "," : "") + "url=" + setUp.get(i) + ";seq=" + i + ";rtptime=" + rtptime;
            head = "Range: " + range + "\r\nRTP-Info: " + info + "\r\n";
        } else if (!method.equals("PAUSE")) {
            status = "501 Not Implemented";
        }
        if (status.startsWith("200") && (method.equals("SETUP") || headers.containsKey("Session"))) head += "Session: " + sessionId + ";timeout=60\r\n";
        write("RTSP/1.0 " + status + "\r\nCSeq: " + headers.get("CSeq") + "\r\n" + head + "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + body);
        if (ownRequest != null) write(ownRequest + " " + uri + " RTSP/1.0\r\nCSeq: " + ownCSeq + "\r\n\r\n");
        ownRequest = null;
    }

    void write(String message) throws IOException {
        client.getOutputStream().write(message.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }
}
