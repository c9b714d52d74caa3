/*
 * Static helpers: a not-null check handed to Checks, and a test of whether a view's layout
 * direction is right to left.
 */
package util;

import android.view.View;

import checks.Checks;

public final class Utils {
    private Utils() {
    }

    public static void checkNotNull(Object value) {
        Checks.checkNotNull(value);
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
