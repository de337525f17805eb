package unnamed;

/** Stand-in for the Flutter engine's reply: keeps the answer for the Dart side. */
public final class w20 implements MethodResult {
    public boolean answered;
    public boolean notImplemented;
    public Object value;

    @Override
    public final void c(Object value) {
        this.answered = true;
        this.value = value;
    }

    @Override
    public final void a() {
        this.answered = true;
        this.notImplemented = true;
    }

    @Override
    public final String toString() {
        return notImplemented ? "not implemented" : String.valueOf(value);
    }
}
