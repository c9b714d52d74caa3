// Stand-in for Play services' full-screen ad type (what an interstitial is).
package ads;

import android.app.Activity;

public abstract class FullScreenAd {
    /** Set once the ad has been shown. */
    public boolean shown;

    public abstract void show(Activity activity);
}
