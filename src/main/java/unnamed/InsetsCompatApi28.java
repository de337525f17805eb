/*
 * All three queries build a new EdgeInsets from the platform system-window insets on every call,
 * so before API 29 they always agree. stableInsets starts null and is only stored by
 * setStableInsets, and the constructor keeps no reference to its InsetsCompat argument.
 */
package unnamed;

import android.view.WindowInsets;

/** Before API 29 the gesture and tappable-element insets are the system window insets. */
public class InsetsCompatApi28 {
    public final WindowInsets platformInsets;
    public EdgeInsets stableInsets;

    public InsetsCompatApi28(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        this.platformInsets = windowInsets;
    }

    public EdgeInsets getSystemGestureInsets() {
        WindowInsets w = platformInsets;
        return new EdgeInsets(w.getSystemWindowInsetLeft(), w.getSystemWindowInsetTop(),
                w.getSystemWindowInsetRight(), w.getSystemWindowInsetBottom());
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemGestureInsets();
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemGestureInsets();
    }

    public void setStableInsets(EdgeInsets insets) {
        this.stableInsets = insets;
    }
}
