package callbacks;

import app.core.AdsManager;

import com.google.android.gms.internal.ads.mk;

import interstitial.LoadCallback;

/**
 * Keeps the loaded interstitial in the manager's storage, where the OCR result reads it to show
 * it; a failed load leaves storage null, so nothing is shown.
 */
public final class InterstitialCallback extends LoadCallback {
    private final AdsManager manager;

    public InterstitialCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoaded(mk ad) {
        // Replaces any ad already kept.
        manager.storage = ad;
    }

    @Override
    public final void onFailed(String error) {
        // Clearing on failure keeps an older ad from being shown after a failed load.
        manager.storage = null;
    }
}
