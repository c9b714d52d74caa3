package callbacks;

import android.util.Log;

/**
 * Run by the ads SDK once its initialization completes.
 */
public final class InitListener implements Runnable {
    @Override
    public final void run() {
        // Logs only; no state changes.
        Log.d("InitListener", "Ads initialized");
    }
}
