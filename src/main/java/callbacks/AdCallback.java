package callbacks;

import app.core.AdsManager;

/**
 * Content callback of a shown interstitial. On dismissal the ad is spent: it is cleared from
 * storage and the next one is loaded with the same consent.
 */
public final class AdCallback {
    private final AdsManager manager;
    private final int consent;

    public AdCallback(AdsManager manager, int consent) {
        this.manager = manager;
        this.consent = consent;
    }

    public final void onAdDismissed() {
        // Cleared before showInterstitial, so storage does not hold the spent ad while the next
        // one loads.
        manager.storage = null;
        manager.showInterstitial(consent);
    }
}
