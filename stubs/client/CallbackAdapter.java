// Stand-in for Play services' content callback wrapper: passes a full-screen ad's dismissal on
// to the app's callback.
package client;

import callbacks.AdCallback;

public final class CallbackAdapter {
    private final AdCallback callback;

    public CallbackAdapter(AdCallback callback) {
        this.callback = callback;
    }

    public final void onDismissed() {
        callback.onAdDismissed();
    }
}
