package unnamed;

/** Stand-in for the Flutter engine's method-call handler interface (the host can't be had here). */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
