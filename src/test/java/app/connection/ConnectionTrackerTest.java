/*
 * Drives ConnectionTracker.bind and unbind against a context wrapper whose bindService and
 * unbindService overrides append one argument to calls. Each test reads from that list which
 * binding path ran. bind passes a fixed tag and intent and returns the tracker's verdict, and
 * bindings shows what the tracker keeps between bind and unbind.
 */
package app.connection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.IBinder;
import java.util.*;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import service.UntrackedConnection;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    final List<Object> calls = new ArrayList<>();
    /**
     * When set, every recorded call throws it after recording its argument.
     */
    RuntimeException error;
    final ConnectionTracker tracker = new ConnectionTracker();
    final Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
        public boolean bindService(Intent intent, ServiceConnection c, int flags) { return call(flags); }
        public boolean bindService(Intent intent, int flags, Executor e, ServiceConnection c) { return call(e); }
        public void unbindService(ServiceConnection c) { call(c); }
    };

    final Intent intent = new Intent();

    boolean bind(ServiceConnection connection, int flags, Executor executor) {
        return tracker.bind(context, "t", intent, connection, flags, executor);
    }

    /**
     * Returns false only for the flag value 0, so a bind with flags 0 counts as refused by the
     * system.
     */
    boolean call(Object what) {
        calls.add(what);
        if (error != null) throw error;
        return !Integer.valueOf(0).equals(what);
    }

    static class Tracked implements ServiceConnection {
        public void onServiceConnected(ComponentName name, IBinder service) {}
        public void onServiceDisconnected(ComponentName name) {}
    }

    static class Untracked extends Tracked implements UntrackedConnection {}

    @Test
    public void tracksABoundConnectionUntilUnboundAndDropsItWhenBindFailsOrThrows() {
        Tracked connection = new Tracked();
        Executor executor = Runnable::run;
        assertTrue(bind(connection, 1, executor));
        assertTrue(bind(connection, 1, null));
        // Two binds of one connection leave a single entry that maps the connection to itself.
        assertSame(connection, tracker.bindings.get(connection));
        // unbind must not pass this exception on, yet it must still drop the entry and record the
        // connection.
        error = new IllegalStateException();
        tracker.unbind(context, connection);
        // The executor form of bindService records the executor and the plain form records the
        // flags 1, so a null executor selects the plain bindService.
        assertEquals(Arrays.asList(executor, 1, connection), calls);
        assertTrue(tracker.bindings.isEmpty());
        assertThrows(IllegalStateException.class, () -> bind(connection, 1, null));
        error = null;
        // Neither a throwing bind nor a refused bind leaves an entry behind.
        assertFalse(bind(connection, 0, null));
        assertTrue(tracker.bindings.isEmpty());
    }

    @Test
    public void refusesAStoppedPackageAndNeverRecordsAnUntrackedConnection() {
        // Marks the app's own package as stopped, so a bind aimed at it is refused before
        // bindService is reached; calls ends up holding only 1 and the untracked connection.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.vellarix.ocr").applicationInfo.flags |= ApplicationInfo.FLAG_STOPPED;
        intent.setClass(context, Object.class);
        assertFalse(bind(new Tracked(), 1, null));
        // A package that is not installed is not treated as stopped, so this bind goes ahead.
        intent.setClassName("pkg.none", "S");
        Untracked untracked = new Untracked();
        // An UntrackedConnection is bound and unbound through the context but never enters
        // bindings.
        assertTrue(bind(untracked, 1, null));
        tracker.unbind(context, untracked);
        assertEquals(Arrays.asList(1, untracked), calls);
        assertTrue(tracker.bindings.isEmpty());
    }
}
