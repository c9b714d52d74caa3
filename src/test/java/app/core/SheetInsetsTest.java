/*
 * Applies window insets to a bottom sheet view through AdsManager.applyInsets, then checks the
 * resulting padding, margins and behaviour fields, first left to right and then right to left. The
 * view counts its setLayoutParams calls, so the test can see when the margins are written back.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.view.*;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import common.SheetInsetsCallback;
import insets.WindowInsetsData;
import layout.PaddingSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SheetInsetsTest {
    int layoutParamsSet;

    @Test
    public void addsTheTakenInsetsAsPaddingAndMarginsAndRaisesThePeek() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.o = behavior.p = behavior.q = behavior.s = behavior.t = behavior.u = true;
        behavior.peekHeight = 100;
        SheetInsetsCallback callback = new SheetInsetsCallback();
        callback.behavior = behavior;
        callback.trackGestureInsets = true;
        PaddingSpec padding = new PaddingSpec();
        padding.start = 8;
        padding.end = 16;
        padding.bottom = 16;
        WindowInsetsData insets = new WindowInsetsData();
        // System bars are 24 left, 10 top, 4 right and 48 bottom; mandatory gestures add 30 at the
        // bottom.
        insets.impl = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(24, 10, 4, 48))
                .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 30)).build();
        View view = new View(RuntimeEnvironment.getApplication()) {
            public void setLayoutParams(ViewGroup.LayoutParams params) {
                layoutParamsSet++;
                super.setLayoutParams(params);
            }
        };
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(10, 10);
        view.setLayoutParams(margins);
        AdsManager manager = new AdsManager(callback, padding);
        assertSame(insets, manager.applyInsets(view, insets));
        // Padding is the spec plus the inset: 8 + 24 = 32 left, 16 + 4 = 20 right and 16 + 48 = 64
        // bottom. The margins take the bare insets. The second layout-params call is the one made
        // by applyInsets.
        assertArrayEquals(new int[] {32, 20, 64, 24, 4, 10, 2}, new int[] {view.getPaddingLeft(), view.getPaddingRight(),
                view.getPaddingBottom(), margins.leftMargin, margins.rightMargin, margins.topMargin, layoutParamsSet});
        // The peek height grows by the bottom bar inset: 100 + 48 = 148.
        assertArrayEquals(new int[] {10, 48, 30, 148}, new int[] {behavior.w, behavior.v, behavior.m, behavior.effectivePeekHeight});
        view.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        manager.applyInsets(view, insets);
        // In RTL, start and end swap sides: 16 + 24 = 40 left and 8 + 4 = 12 right. Layout params
        // are not set a third time.
        assertArrayEquals(new int[] {40, 12, 2}, new int[] {view.getPaddingLeft(), view.getPaddingRight(), layoutParamsSet});
    }
}
