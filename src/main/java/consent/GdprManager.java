/*
 * Shows a dialog that only a button can close, and records the tapped answer both in memory and
 * through the preferences object's putInt. setConsent changes only the in-memory value and writes
 * nothing to preferences. resetConsent simply shows the dialog again.
 */
package consent;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;

import app.core.AdsManager;

import com.vellarix.ocr.R;

/**
 * Asks once whether ads may be personalised: 1 yes, 0 no, -1 not answered yet. The answer is
 * stored under "gdprConsent".
 */
public final class GdprManager {
    public final Activity activity;
    public final AdsManager preferences;
    /**
     * Starts at -1 and changes only through answer or setConsent; this class never reads the
     * stored value back.
     */
    private int consent = -1;

    public GdprManager(Activity activity, AdsManager preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    public final void setConsent(int consent) {
        this.consent = consent;
    }

    public final int getConsent() {
        return consent;
    }

    public final void requestConsent() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> answer(1))
                .setNegativeButton(R.string.no, (dialog, which) -> answer(0))
                .show();
    }

    public final void resetConsent() {
        requestConsent();
    }

    private void answer(int consent) {
        this.consent = consent;
        preferences.putInt("gdprConsent", consent);
    }
}
