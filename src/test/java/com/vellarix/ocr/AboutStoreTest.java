/*
 * Robolectric tests of MainActivity's About and Rate app menu items. The first follows the About
 * intent into AboutActivity and checks its texts, links, toolbar, up button and mail action. The
 * second checks the market link and its web fallback.
 */
package com.vellarix.ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AboutStoreTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts that the view's links are clickable and returns the URL of its first URLSpan.
     */
    static String link(TextView v) {
        assertTrue(v.getMovementMethod() instanceof LinkMovementMethod);
        return ((Spanned) v.getText()).getSpans(0, v.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void aboutFromTheMenuShowsVersionLinksAndMailsTheShownAddress() {
        // The dark theme is stored before MainActivity is built, so the About screen is created
        // under it.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("themeMode", "dark").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.mainActivityMenuAboutActivity);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals("v4.1.0", a.binding.versionTextView.getText().toString());
        assertEquals("https://github.com/adaptech-cz/Tesseract4Android", link(a.binding.link1TextView));
        assertEquals("https://github.com/ArthurHub/Android-Image-Cropper", link(a.binding.link2TextView));
        assertEquals(0xFF37474F, ((ColorDrawable) a.binding.toolbar.getBackground()).getColor());
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        a.binding.emailTextView.performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent's address is whatever the email view shows, so changing the shown text
        // changes the recipient.
        assertEquals("mailto:" + a.binding.emailTextView.getText(), mail.getDataString());

        // The home (up) item finishes the About screen.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateAppOpensTheMarketLinkOrTheWebPageWhenNoStoreHandlesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.mainActivityMenuRateApp);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // With activity checks off, the market link is simply recorded as started.
        assertEquals("market://details?id=com.vellarix.ocr", market.getDataString());

        ComponentName browser = new ComponentName("org.browser", "org.browser.Web");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here on, an intent with no matching activity throws. The market link therefore
        // fails, and the app opens the web page instead, which the registered browser handles.
        shadowOf(app).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.mainActivityMenuRateApp);
        assertEquals("https://play.google.com/store/apps/details?id=com.vellarix.ocr",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Only the web intent was recorded; the failed market intent was not.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
