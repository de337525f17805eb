/*
 * Pairs the socket output stream with its RtspMessageChannel; it holds no writing logic itself.
 */
package unnamed;

import java.io.OutputStream;

/** The socket's output, written by kind 4 on the writer thread. */
public final class MessageWriter {
    public final OutputStream outputStream;
    public final RtspMessageChannel channel;

    public MessageWriter(OutputStream outputStream, RtspMessageChannel channel) {
        this.outputStream = outputStream;
        this.channel = channel;
    }
}
