/*
 * Drives SwipeDismissDragCallback through a real ViewDragHelper and reads where the child ends up.
 * swipe lays out a 400-wide child at left 400 and presses at x 500. It then moves by half of dx
 * and then by dx, ends with the given action and lets settling finish. Ending with ACTION_MOVE
 * leaves the drag unreleased. ACTION_CANCEL releases with no velocity, and ACTION_UP releases with
 * the velocity of the moves.
 */
package app.swipe;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;
import androidx.customview.widget.ViewDragHelper;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissDragCallbackTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    final SwipeDismissDragCallback callback = new SwipeDismissDragCallback(behavior);
    View child;

    int swipe(int direction, boolean rtl, int dx, int endAction) {
        behavior.d = direction;
        // Without this flag, the parent's RTL layout direction would be ignored.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        FrameLayout parent = new FrameLayout(activity);
        parent.setLayoutDirection(rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 100, Gravity.LEFT);
        params.leftMargin = 400;
        parent.addView(child = new View(activity), params);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        ViewDragHelper helper = behavior.a = ViewDragHelper.create(parent, callback);
        helper.processTouchEvent(obtain(0, 0, ACTION_DOWN, 500, 50, 0));
        helper.processTouchEvent(obtain(0, 10, ACTION_MOVE, 500 + dx / 2f, 50, 0));
        helper.processTouchEvent(obtain(0, 20, ACTION_MOVE, 500 + dx, 50, 0));
        helper.processTouchEvent(obtain(0, 21, endAction, 500 + dx, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return child.getLeft();
    }

    @Test
    public void capturesForOnePointerFadesAndClampsToTheAllowedSides() {
        // Direction 2 follows the drag freely: 400 + 140 = 540.
        assertEquals(540, swipe(2, false, 140, ACTION_MOVE));
        // Pointer 0 holds the capture, so another pointer is refused.
        assertFalse(callback.tryCaptureView(child, 1));
        assertTrue(callback.tryCaptureView(child, 0));
        assertEquals(0.5f, child.getAlpha(), 0.01f);
        // Direction 0 allows only rightward drags in LTR and leftward drags in RTL, so this drag
        // and the next both stay at 400.
        assertEquals(400, swipe(0, false, -100, ACTION_MOVE));
        assertEquals(400, swipe(0, true, 100, ACTION_MOVE));
        // Direction 1 allows the opposite side in LTR: 400 - 100 = 300.
        assertEquals(300, swipe(1, false, -100, ACTION_MOVE));
        // The drag is clamped at one child width from the start, so 400 - 500 becomes 0.
        assertEquals(0, swipe(2, false, -500, ACTION_MOVE));
    }

    @Test
    public void releaseDismissesByThresholdOrFlingDirectionAndSettles() {
        // Released with no velocity, a 200 px drag of a 400 px child dismisses it to 0, hides it
        // and clears the pointer.
        assertEquals(0, swipe(2, false, -200, ACTION_CANCEL));
        assertEquals(GONE, child.getVisibility());
        assertEquals(-1, callback.activePointerId);
        // 190 px falls short of that, so the child settles back and stays visible.
        assertEquals(400, swipe(2, false, 190, ACTION_CANCEL));
        assertEquals(VISIBLE, child.getVisibility());
        // With velocity, a 60 px flick toward an allowed side dismisses the child, here to 800. A
        // flick toward a blocked side settles back to 400.
        assertEquals(800, swipe(0, false, 60, ACTION_UP));
        assertEquals(400, swipe(1, false, 60, ACTION_UP));
        assertEquals(0, swipe(0, true, -60, ACTION_UP));
    }
}
