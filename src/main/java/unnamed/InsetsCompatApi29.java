/*
 * Adds lazily cached gesture and tappable-element insets to the API-28 layer. Each getter converts
 * the matching platform WindowInsets value with EdgeInsets.of on first use and then returns the
 * stored value. Setting stable insets does nothing at this level.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsCompatApi29 extends InsetsCompatApi28 {
    public EdgeInsets systemGestureInsets;
    public EdgeInsets mandatorySystemGestureInsets;
    public EdgeInsets tappableElementInsets;

    public InsetsCompatApi29(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        // Null means not yet read from the platform insets.
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public EdgeInsets getMandatorySystemGestureInsets() {
        // The result is cached, so later changes to the platform object are not seen by this
        // instance.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = EdgeInsets.of(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public EdgeInsets getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = EdgeInsets.of(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public EdgeInsets getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = EdgeInsets.of(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public void setStableInsets(EdgeInsets insets) {
    }
}
