package com.vellarix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Test
    public void startsInTheLightThemeWithItsLogoAndLoadsTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("light", activity.themeManager.getTheme());
        assertEquals(2131230873, shadowOf(activity.binding.toolbar.getLogo()).getCreatedFromResId());
        assertNotNull(activity.binding.adBanner.request);
    }
}
