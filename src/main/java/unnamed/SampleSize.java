/*
 * Stores the two counts unchanged; leadingSize and trailingSize only return the fields and check
 * neither for sign.
 */
package unnamed;

/** A sample's size counted before the limit (leading) and after it (trailing). */
public final class SampleSize {
    public final int leading;
    public final int trailing;

    public SampleSize(int leading, int trailing) {
        this.leading = leading;
        this.trailing = trailing;
    }

    public int leadingSize() {
        return leading;
    }

    public int trailingSize() {
        return trailing;
    }
}
