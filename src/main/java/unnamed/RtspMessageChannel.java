/*
 * Carries RTSP text over one socket in both directions. open stores the socket, creates the
 * MessageWriter and starts a daemon reader thread that runs run; send uses that writer, so open
 * comes first. Each message to send is handed to one writer thread, so messages go out one at a
 * time in call order. The reader posts each received message to the handler as a frozen list of
 * lines. An end of stream or a read error reaches RtspSession.dispatchError on the handler's
 * thread through fail.
 */
package unnamed;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The session's socket: a writer thread runs kind 4 per message, a reader thread posts kind 3 per message on the handler. */
public final class RtspMessageChannel implements Runnable {
    final RtspCallback listener;
    final Handler handler;
    /**
     * A single daemon thread runs tasks in submission order and does not keep the process alive.
     */
    final ExecutorService writerThread = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "RtspWriter");
        thread.setDaemon(true);
        return thread;
    });
    Socket socket;
    MessageWriter writer;

    public RtspMessageChannel(RtspCallback listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public void open(Socket socket) throws IOException {
        this.socket = socket;
        writer = new MessageWriter(socket.getOutputStream(), this);
        Thread reader = new Thread(this, "RtspReader");
        reader.setDaemon(true);
        reader.start();
    }

    // The lines joined with CRLF; they end with the empty line and the body.
    public void send(List lines) {
        // Example: a start line, "CSeq: 1", "" and "" join to the start line, CRLF, "CSeq: 1",
        // CRLF, CRLF, which ends the headers with no body.
        writerThread.execute(new AudioMixerRunnable(4, writer, new TextJoiner(RtspUtil.CRLF).join(lines).getBytes(StandardCharsets.UTF_8)));
    }

    // A failed write or a dropped connection ends the session with an error, on the handler.
    void fail(Exception error) {
        handler.post(() -> RtspSession.dispatchError((RtspSession) listener.target, new PlaybackFailure(error)));
    }

    // A message: lines up to the empty one, then Content-Length bytes of body as lines. Reading stops at the end or an error, which is reported.
    @Override
    public void run() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                ArrayList lines = new ArrayList();
                String line;
                // The list keeps the start line first and the empty line last, which is why only
                // subList(1, size - 1) goes to the headers.
                do lines.add(line = readLine(in)); while (!line.isEmpty());
                String length = new RtspHeaders(new HeadersBuilder(4).addAll(lines.subList(1, lines.size() - 1))).get("Content-Length");
                if (length != null) {
                    // A Content-Length that is not a number throws and ends the reader through
                    // fail; readFully waits for every body byte or throws EOFException.
                    byte[] body = new byte[Integer.parseInt(length)];
                    in.readFully(body);
                    lines.addAll(Arrays.asList(new String(body, StandardCharsets.UTF_8).split("\r?\n")));
                }
                handler.post(new AudioMixerRunnable(3, listener, FrozenList.copyOf(lines)));
            }
        } catch (Exception ended) {
            fail(ended);
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reads one byte at a time up to LF and drops every CR, so "CSeq: 1\r\n" gives "CSeq: 1";
        // the bytes are decoded together at the end, so multibyte UTF-8 stays whole.
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
