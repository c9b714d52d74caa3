// Stand-in for Play services' task that starts ads initialization on an executor.
package adsclient;

import android.content.Context;

/** Kind 0 is run on the background executor and 1 on the other; both start initialization. */
public final class InitTask implements Runnable {
    private final SettingManager manager;
    private final Context context;

    public InitTask(SettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        manager.startInitialization(context);
    }
}
