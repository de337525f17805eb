/*
 * Picks its delegate once at construction: InsetsCompatApi29 from Android Q (API 29) on, and
 * InsetsCompatApi28 before that. It forwards each inset query to that delegate, which also
 * receives this wrapper.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;

/** Window insets, answered by the implementation for the running API level. */
public class InsetsCompat {
    public final InsetsCompatApi28 impl;

    public InsetsCompat(WindowInsets insets) {
        impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new InsetsCompatApi29(this, insets)
                : new InsetsCompatApi28(this, insets);
    }

    public EdgeInsets getSystemGestureInsets() {
        return impl.getSystemGestureInsets();
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return impl.getMandatorySystemGestureInsets();
    }

    public EdgeInsets getTappableElementInsets() {
        return impl.getTappableElementInsets();
    }
}
