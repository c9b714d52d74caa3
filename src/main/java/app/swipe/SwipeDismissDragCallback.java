/*
 * Drives horizontal swipe-to-dismiss for a SwipeDismissBehavior through ViewDragHelper callbacks.
 * onViewCaptured records the pointer and the child's starting left edge, and every later callback
 * measures from that edge. Dragging is clamped to one child width on the sides the behavior's d
 * field allows, alpha fades with distance, and on release the child settles either back at the
 * start or a full width away.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.n0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; every distance and target below is measured from it.
     */
    public int originalLeft;
    public int activePointerId = -1;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A second pointer cannot take a view another pointer holds, and s must still accept the
        // child.
        return (activePointerId == -1 || activePointerId == pointerId) && behavior.s(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        originalLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        float t;
        float startAlphaSwipeDistance = behavior.f;
        float endAlphaSwipeDistance = behavior.g;
        float childWidth = child.getWidth();
        float startAlphaDistance = childWidth * startAlphaSwipeDistance;
        float endAlphaDistance = childWidth * endAlphaSwipeDistance;
        float distance = Math.abs(left - originalLeft);
        // Example: width 200, f 0.1 and g 0.6 give bounds 20 and 120, so a 70-pixel drag yields
        // alpha 1 - 50/100 = 0.5. When both bounds are equal, the first two tests cover every
        // distance.
        if (distance <= startAlphaDistance) {
            t = 1.0f;
        } else if (distance >= endAlphaDistance) {
            t = 0.0f;
        } else {
            float alpha = 1.0f - ((distance - startAlphaDistance) / (endAlphaDistance - startAlphaDistance));
            t = Math.min(Math.max(0f, alpha), 1.0f);
        }
        child.setAlpha(t);
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        int targetLeft;
        boolean dismiss = false;
        activePointerId = -1;
        int childWidth = child.getWidth();
        if (xvel != 0.0f) {
            boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
            int direction = behavior.d;
            // With a fling, d 2 dismisses either way, d 0 dismisses a rightward fling in
            // left-to-right layout and a leftward one in right-to-left, d 1 does the reverse, and
            // any other d keeps the view.
            if (direction != 2) {
                if (direction == 0) {
                    if (isRtl) {
                        if (xvel < 0.0f) {
                            dismiss = true;
                        }
                    } else if (xvel > 0.0f) {
                        dismiss = true;
                    }
                } else if (direction != 1) {
                    dismiss = false;
                } else if (isRtl) {
                    if (xvel > 0.0f) {
                        dismiss = true;
                    }
                } else if (xvel < 0.0f) {
                    dismiss = true;
                }
            } else {
                dismiss = true;
            }
        } else {
            // Without a fling, dismiss once dragged at least the threshold fraction of the width
            int currentLeft = child.getLeft();
            // Example: width 200 and e 0.5 give 100, so a release 120 pixels from the start
            // dismisses and one at 80 snaps back. With e 0, every slow release dismisses.
            int dismissDistance = Math.round(child.getWidth() * behavior.e);
            dismiss = Math.abs(currentLeft - originalLeft) >= dismissDistance;
        }
        if (dismiss) {
            // A dismissed view exits leftward if flung left or resting left of its start,
            // otherwise rightward, and ends exactly one width away.
            if (xvel < 0.0f || child.getLeft() < originalLeft) {
                targetLeft = originalLeft - childWidth;
            } else {
                targetLeft = originalLeft + childWidth;
            }
        } else {
            targetLeft = originalLeft;
        }
        // settleCapturedViewAt returns true while the settle animation still has frames to run;
        // only then is n0_2 posted with the dismiss outcome.
        if (behavior.a.settleCapturedViewAt(targetLeft, child.getTop())) {
            ViewCompat.postOnAnimation(child, new n0_2(behavior, child, dismiss));
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int minLeft;
        int maxLeft;
        boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int direction = behavior.d;
        // Example: d 0 in left-to-right layout with start 50 and width 200 holds left in 50..250.
        // Any d other than 0 or 1 allows both sides.
        if (direction == 0) {
            if (isRtl) {
                minLeft = originalLeft - child.getWidth();
                maxLeft = originalLeft;
            } else {
                minLeft = originalLeft;
                maxLeft = originalLeft + child.getWidth();
            }
        } else if (direction != 1) {
            minLeft = originalLeft - child.getWidth();
            maxLeft = originalLeft + child.getWidth();
        } else if (isRtl) {
            minLeft = originalLeft;
            maxLeft = originalLeft + child.getWidth();
        } else {
            minLeft = originalLeft - child.getWidth();
            maxLeft = originalLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }
}
