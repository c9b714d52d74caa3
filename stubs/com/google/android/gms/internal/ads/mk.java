// Stand-in for Play services' loaded interstitial ad: shown and dismissed locally, telling its
// content callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import adrequest.LoadRequest;

import ads.FullScreenAd;

import client.CallbackAdapter;

public final class mk extends FullScreenAd {
    /** The request this interstitial was loaded with. */
    public final LoadRequest request;
    public final Remote c = new Remote();

    public mk(LoadRequest request) {
        this.request = request;
    }

    @Override
    public final void show(Activity activity) {
        // Only marks the ad shown, while the SDK's interstitial opens a full-screen activity.
        shown = true;
    }

    /** Plays the user closing the interstitial: tells the content callback, if one is set. */
    public final void dismiss() {
        if (c.contentCallback != null) {
            c.contentCallback.onDismissed();
        }
    }

    /**
     * The ad's service side, which holds its content callback. The setter is a remote call in
     * the SDK, so it declares RemoteException; here it does not throw.
     */
    public static final class Remote {
        public CallbackAdapter contentCallback;

        public final void setContentCallback(CallbackAdapter callback) throws RemoteException {
            contentCallback = callback;
        }
    }
}
