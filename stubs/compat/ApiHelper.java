// Stand-in for Play services common's API-level helper: the API 29 bindService overload that
// ConnectionTracker calls.
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ApiHelper {
    private ApiHelper() {
    }

    /**
     * Binds with Context.bindService(Intent, int, Executor, ServiceConnection), which exists
     * from API 29 on; the connection's callbacks run on executor.
     */
    public static boolean bindService(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}
