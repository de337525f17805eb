/*
 * Records the answer for the test to read; there is no error method, unlike Flutter's
 * MethodChannel.Result.
 */
package unnamed;

/** Stand-in for the Flutter engine's reply: keeps the answer for the Dart side. */
public final class MethodReply implements MethodResult {
    public boolean answered;
    public boolean notImplemented;
    public Object value;

    @Override
    public final void success(Object value) {
        this.answered = true;
        this.value = value;
    }

    @Override
    public final void notImplemented() {
        this.answered = true;
        this.notImplemented = true;
    }

    @Override
    public final String toString() {
        return notImplemented ? "not implemented" : String.valueOf(value);
    }
}
