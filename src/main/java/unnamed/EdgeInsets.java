/*
 * Immutable four-sided inset values; of copies left, top, right and bottom out of a platform
 * Insets, making a new object on each call.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets of(Insets i) {
        return new EdgeInsets(i.left, i.top, i.right, i.bottom);
    }
}
