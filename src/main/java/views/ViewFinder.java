package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the children of a root, for the hand-written bindings.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        // A view that is not a group has no children, so nothing is found.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // The root itself is never matched. Each child's whole subtree is searched, and the
            // first match in child order wins.
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
