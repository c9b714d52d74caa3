/*
 * Keeps one shared tracker that binds and unbinds Android services and records each tracked
 * ServiceConnection in a concurrent map. bind refuses components whose package is flagged stopped,
 * records the connection before binding, and drops the record when the bind returns false or
 * throws. unbind looks the connection up, unbinds it and removes the record. UntrackedConnection
 * instances skip the map in both directions.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import compat.ApiHelper;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import service.UntrackedConnection;

import util.Ensure;

import wrapper.PackageAccess;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built tracker.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Raw map from each tracked ServiceConnection to itself; an entry lives from bind until the
     * matching unbind or a failed bind.
     */
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Ensure.notNull(connectionTracker);
        return connectionTracker;
    }

    public final void unbind(Context context, ServiceConnection connection) {
        if (!(connection instanceof UntrackedConnection)) {
            ConcurrentHashMap concurrentHashMap = this.bindings;
            // A tracked connection missing from the map falls through to the direct unbind below.
            if (concurrentHashMap.containsKey(connection)) {
                try {
                    try {
                        context.unbindService((ServiceConnection) concurrentHashMap.get(connection));
                    } catch (IllegalArgumentException ignored) {
                    } catch (IllegalStateException ignored) {
                    } catch (NoSuchElementException ignored) {
                    }
                } finally {
                    // Removal sits in finally, so the entry goes even when unbindService throws
                    // something not caught here.
                    concurrentHashMap.remove(connection);
                }
                return;
            }
        }
        // Untracked connections and unrecorded ones arrive here; the three exception types are
        // swallowed, so this unbind never raises them to the caller.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
        } catch (IllegalStateException ignored) {
        } catch (NoSuchElementException ignored) {
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // A stopped package is refused.
                // A package that is not found falls through to a normal bind.
                if ((PackageAccess.of(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (serviceConnection instanceof UntrackedConnection) {
            // On API level Q or later with a non-null executor, the bind goes through ApiHelper
            // with that executor; otherwise the plain bindService is used and the executor is
            // ignored.
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) ? context.bindService(intent, serviceConnection, i) : ApiHelper.bindService(i, context, intent, serviceConnection, executor);
        }
        ConcurrentHashMap concurrentHashMap = this.bindings;
        // putIfAbsent returns the value already stored for an equal key, or null when the
        // connection is new.
        ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        // The warning fires only when a different instance is stored under an equal key, and the
        // bind still goes ahead.
        if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
        }
        try {
            boolean p = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) ? context.bindService(intent, serviceConnection, i) : ApiHelper.bindService(i, context, intent, serviceConnection, executor);
            if (p) {
                return p;
            }
            // Two-argument remove drops the entry only while it still maps to this connection.
            // After a false result, a later unbind of this connection takes the direct path.
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            return p;
        } catch (Throwable th) {
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            throw th;
        }
    }
}
