package unnamed;

public final class uf {
    /** An index ran past Integer.MAX_VALUE. */
    public static void F0() {
        throw new ArithmeticException("index overflow");
    }
}
