// Stand-in for the obfuscated settle step of material's SwipeDismissBehavior: runs each animation
// frame while the behavior's drag helper settles the view, then hides a dismissed view.
package androidx.lifecycle;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class n0_2 implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public n0_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (this.behavior.a.continueSettling(true)) {
            ViewCompat.postOnAnimation(this.view, this);
        } else if (this.dismiss) {
            this.view.setVisibility(View.GONE);
        }
    }
}
