// Stand-in for Play services' mobile ads setting manager: the one-time initialization state and
// a local ads service in place of the remote one.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import adrequest.RequestConfig;

import com.google.android.gms.internal.ads.vl;

import java.util.ArrayList;

/**
 * Callers guard initializing, initialized and listeners with lock. Listeners are run once, when
 * initialization completes.
 */
public final class SettingManager {
    private static SettingManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public Service service;
    public RequestConfig requestConfig = new RequestConfig();

    public static synchronized SettingManager getInstance() {
        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    /** Whether initialization has completed. */
    public final boolean currentStatus() {
        synchronized (lock) {
            return initialized;
        }
    }

    public final void ensureService(Context context) {
        if (service == null) {
            service = new Service();
        }
    }

    /** Needs ensureService first; completes initialization through the service's callback. */
    public final void startInitialization(Context context) {
        service.initialize();
    }

    /**
     * The ads service. Its setters are remote calls in the SDK, so they declare RemoteException;
     * here none throws.
     */
    public static final class Service {
        public InitCallback initCallback;
        public vl adapterCreator;
        public RequestConfigParcel requestConfiguration;

        public final void setInitCallback(InitCallback callback) throws RemoteException {
            initCallback = callback;
        }

        public final void setAdapterCreator(vl creator) throws RemoteException {
            adapterCreator = creator;
        }

        public final void setRequestConfiguration(RequestConfigParcel parcel) throws RemoteException {
            requestConfiguration = parcel;
        }

        final void initialize() {
            initCallback.onInitialized();
        }
    }
}
