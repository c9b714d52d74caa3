// Stand-in for Play services' ads initialization callback: the ads service calls it when
// initialization is done, and it tells the manager's queued listeners.
package adsclient;

import java.util.ArrayList;

public final class InitCallback {
    private final SettingManager manager;

    public InitCallback(SettingManager manager) {
        this.manager = manager;
    }

    /** Marks the manager initialized and runs the listeners queued until now, once each. */
    public final void onInitialized() {
        ArrayList<Runnable> listeners;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            listeners = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
