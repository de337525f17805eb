/*
 * Arguments are a Map here, while Flutter's MethodCall holds any Object.
 */
package unnamed;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: the method name and its arguments by key. */
public final class MethodCall {
    public final String method;
    public final Map arguments;

    public MethodCall(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public final Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
