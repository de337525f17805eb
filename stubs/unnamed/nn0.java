package unnamed;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: a is the method name, a(key) an argument. */
public final class nn0 {
    public final String a;
    public final Map arguments;

    public nn0(String method, Map arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    public final Object a(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
