/*
 * Checked exception; outside this package it is built through malformed with a message and a
 * cause.
 */
package unnamed;

/** A malformed RTSP header or body. */
public final class ParseFailure extends Exception {
    ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure malformed(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
