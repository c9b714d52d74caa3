package support;

import android.graphics.Typeface;

/**
 * Told when a requested typeface is ready (ActionRunnable kind 1).
 */
public interface TypefaceCallback {
    /**
     * Called with the exact Typeface the ActionRunnable was given, during that runnable's run().
     */
    void onTypefaceReady(Typeface typeface);
}
