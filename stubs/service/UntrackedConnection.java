// Stand-in for Play services common's marker for service connections that ConnectionTracker
// binds and unbinds directly, without recording them.
package service;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}
