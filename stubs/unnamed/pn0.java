package unnamed;

/** Stand-in for the Flutter engine's method-call handler interface (the host can't be had here). */
public interface pn0 {
    void onMethodCall(nn0 call, MethodResult result);
}
