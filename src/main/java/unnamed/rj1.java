package unnamed;

import java.lang.reflect.Type;

/** A type token. */
public final class rj1 {
    public final Type b;

    public rj1(Type b) {
        this.b = b;
    }
}
