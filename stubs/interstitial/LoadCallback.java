// Stand-in for Play services' interstitial load callback type.
package interstitial;

import com.google.android.gms.internal.ads.mk;

/** Called on the main thread with the loaded interstitial, or with why it did not load. */
public abstract class LoadCallback {
    public abstract void onLoaded(mk ad);

    public abstract void onFailed(String error);
}
