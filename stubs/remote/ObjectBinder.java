// Stand-in for Play services' object wrapper: a Binder that carries an object to an in-process
// receiver.
package remote;

import android.os.Binder;

public final class ObjectBinder extends Binder {
    public final Object object;

    public ObjectBinder(Object object) {
        this.object = object;
    }
}
