// Stand-in for Play services' banner ad view: a plain View that keeps the last request it loaded;
// nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import adrequest.LoadRequest;

public final class AdView extends View {
    /** The last request this banner loaded, null before the first load. */
    public LoadRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request. */
    public final void a(LoadRequest request) {
        // Only stored here, while the SDK's banner fetches an ad.
        this.request = request;
    }
}
