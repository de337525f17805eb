/*
 * Lacks the error method of Flutter's Result.
 */
package unnamed;

/** Stand-in for the Flutter engine's reply interface: a value, or "not implemented". */
public interface MethodResult {
    void success(Object value);

    void notImplemented();
}
