package unnamed;

/** Stand-in for the Flutter engine's reply interface: c answers a value, a "not implemented". */
public interface MethodResult {
    void c(Object value);

    void a();
}
