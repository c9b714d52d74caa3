/*
 * Checks that the main screen asks once for ad consent, keeps the answer under the "gdprConsent"
 * preference and builds both the banner and the interstitial requests from it. It also checks that
 * a result shows the interstitial and that its dismissal requests the next one.
 * InterstitialLoader.requests records every interstitial request across activities, so the helpers
 * read its newest entry, and dialogs are answered through the latest dialog Robolectric saw.
 */
package com.vellarix.ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.os.*;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.internal.ads.mk;
import app.dispatch.ActionRunnable;
import interstitial.InterstitialLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the given button of the latest dialog, which must still be showing, then idles the
     * main looper so the click's handlers run.
     */
    private static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads "npa" from the newest interstitial request after asserting the banner's request
     * carries the same value, so one call checks that both ads follow the stored answer.
     */
    private static String npa(MainActivity activity) {
        Bundle interstitial = InterstitialLoader.requests.get(InterstitialLoader.requests.size() - 1).extras;
        assertEquals(activity.binding.adBanner.request.extras.getString("npa"), interstitial.getString("npa"));
        return interstitial.getString("npa");
    }

    @Test
    public void asksOnceStoresTheAnswerAndAdsFollowIt() {
        MainActivity first = start();
        SharedPreferences prefs = first.getSharedPreferences(first.getPackageName(), 0);
        // Before any answer the requests carry "npa" set to "1", and the consent dialog is still
        // showing for answer to click.
        assertEquals("1", npa(first));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("gdprConsent", -1));

        // A second start with an answer stored must show no new dialog, so the count of shown
        // dialogs is taken first; after acceptance "npa" is absent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity later = start();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(npa(later));

        // The reset menu item shows the dialog again; a refusal stores 0 and the next start goes
        // back to "1".
        shadowOf(later).clickMenuItem(R.id.mainActivityMenuResetGdpr);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, prefs.getInt("gdprConsent", -1));
        assertEquals("1", npa(start()));
    }

    @Test
    public void aResultShowsTheInterstitialAndItsDismissalLoadsTheNext() {
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled first so work posted during startup has run before the stored
        // ad is read.
        mk ad = (mk) activity.adManager.storage;
        // ActionRunnable is run with 3 and a text; the assertions below expect it to put the text
        // into the field and show the stored ad.
        activity.runOnUiThread(new ActionRunnable(activity, 3, "text"));
        assertTrue(ad.shown);
        assertEquals("text", activity.binding.editText.getText().toString());

        // Dismissing the shown ad must add exactly one interstitial request, built with "npa" set
        // to "1" since nothing was accepted in this test.
        int requests = InterstitialLoader.requests.size();
        ad.dismiss();
        assertEquals(requests + 1, InterstitialLoader.requests.size());
        assertEquals("1", InterstitialLoader.requests.get(requests).extras.getString("npa"));
        // After idling, the ad manager holds a new ad made from that very request, not the
        // dismissed one.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(ad, activity.adManager.storage);
        assertSame(InterstitialLoader.requests.get(requests), ((mk) activity.adManager.storage).request);
    }
}
