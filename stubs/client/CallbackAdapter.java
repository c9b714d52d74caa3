// Stand-in for Play services' content callback wrapper: passes a full-screen ad's events on to
// the app's callback.
package client;

import callbacks.AdCallback;

public final class CallbackAdapter {
    private final AdCallback callback;

    public CallbackAdapter(AdCallback callback) {
        this.callback = callback;
    }

    public final void onShown() {
        callback.onAdShown();
    }

    public final void onDismissed() {
        callback.onAdDismissed();
    }
}
