// Stand-in for Play services' ads client flag store.
package adsclient;

import com.google.android.gms.internal.ads.cg;

public final class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();

    public final Store store = new Store();

    public static final class Store {
        /** Returns the flag's value; nothing overrides flags here, so that is its default. */
        public final Object a(cg flag) {
            return flag.k();
        }
    }
}
