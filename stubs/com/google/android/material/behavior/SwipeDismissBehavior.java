// Stand-in for material's SwipeDismissBehavior (obfuscated build): the state that
// app.swipe.SwipeDismissDragCallback reads and writes while the view is dragged.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    /**
     * Drags and settles the view; built with the drag callback by whoever attaches the behavior.
     */
    public ViewDragHelper a;
    /**
     * True only while the callback asks the parent not to intercept touches.
     */
    public boolean c;
    /**
     * Swipe direction: 0 start to end, 1 end to start, 2 either way.
     */
    public int d = 2;
    /**
     * Fraction of the view's width a drag must cover to dismiss it.
     */
    public float e = 0.5f;
    /**
     * Fractions of the view's width where fading starts (f) and where the view is fully faded (g).
     */
    public float f = 0.1f;
    public float g = 0.6f;

    /**
     * Whether the view may be swiped; any view may.
     */
    public boolean s(View view) {
        return true;
    }
}
