/*
 * Checks that tapping the toolbar logo switches between dark and light themes, stores the choice
 * and recreates the screen with it, and that the chosen language stays selected across a recreate
 * and a fresh start. The same controller is reused, so each toggle reads the activity it holds
 * after the recreate.
 */
package com.vellarix.ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeLanguageTest {
    private static final int DARK = 0xFF37474F, LIGHT = 0xFF1565C0;

    /**
     * The logo has no id, so the toolbar child showing the logo's drawable is found and clicked;
     * idling lets the recreate run, and the controller then holds the new activity.
     */
    private static MainActivity toggle(ActivityController<MainActivity> c) {
        Toolbar toolbar = c.get().binding.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof ImageView && ((ImageView) v).getDrawable() == toolbar.getLogo()) v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static int primary(Toolbar toolbar) {
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }

    /**
     * Checks the theme in the manager, the stored "themeMode" value, the logo's resource and the
     * toolbar color together.
     */
    private static void assertTheme(MainActivity a, String name, int logo, int color) {
        assertEquals(name, a.themeManager.getTheme());
        assertEquals(name, a.getSharedPreferences(a.getPackageName(), 0).getString("themeMode", null));
        assertEquals(logo, shadowOf(a.binding.toolbar.getLogo()).getCreatedFromResId());
        assertEquals(color, primary(a.binding.toolbar));
    }

    @Test
    public void theLogoTogglesDarkThenLightAndTheRecreatedScreenUsesIt() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = c.get();
        MainActivity dark = toggle(c);
        assertNotSame(first, dark);
        // The first tap gives dark and the second gives light again.
        assertTheme(dark, "dark", 2131230907, DARK);
        assertTheme(toggle(c), "light", 2131230873, LIGHT);
    }

    @Test
    public void theLanguagePositionSurvivesARecreateAndARestart() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The spinner offers every entry of the languages array.
        assertEquals(c.get().getResources().getStringArray(R.array.languages).length, c.get().binding.languagesSpinner.getCount());
        c.get().binding.languagesSpinner.setSelection(2);
        assertEquals(2, c.recreate().get().binding.languagesSpinner.getSelectedItemPosition());
        // Destroying the old activity and building a new one shows the position is stored, not
        // only kept in saved state.
        c.pause().stop().destroy();
        assertEquals(2, Robolectric.buildActivity(MainActivity.class).setup().get().binding.languagesSpinner.getSelectedItemPosition());
    }
}
