// Stand-in for Play services' interstitial loader: loads without a network, recording each
// request.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadRequest;

import com.google.android.gms.internal.ads.mk;

import java.util.ArrayList;

public final class InterstitialLoader {
    /** Every request asked for, in order. */
    public static final ArrayList<LoadRequest> requests = new ArrayList<>();

    /**
     * Hands the callback the loaded interstitial, or a failure when the unit id is empty, posted
     * to the main looper like the SDK's callbacks.
     */
    public static void load(Context context, String unitId, LoadRequest request, LoadCallback callback) {
        requests.add(request);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only an empty id fails here, while the SDK loads over the network.
            if (unitId.isEmpty()) {
                callback.onFailed("Empty ad unit id.");
            } else {
                callback.onLoaded(new mk(request));
            }
        });
    }
}
