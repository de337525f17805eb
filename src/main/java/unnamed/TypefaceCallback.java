/*
 * Subclasses receive the typeface in onTypefaceRetrieved; callbackSuccessAsync only posts that
 * hand-off, so it returns before the callback runs.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public abstract class TypefaceCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface);

    /** Hands the typeface to onTypefaceRetrieved on the handler's thread. */
    public final void callbackSuccessAsync(Typeface typeface, Handler handler) {
        handler.post(new AudioMixerRunnable(2, this, typeface));
    }
}
