package unnamed;

import java.io.OutputStream;

/** The socket's output, written by kind 4 on the writer thread. */
public final class MessageWriter {
    public final OutputStream outputStream;

    public MessageWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }
}
