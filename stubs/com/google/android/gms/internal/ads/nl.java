// Stand-in for a Play services ads class (obfuscated nl): one request made by ll, holding the
// shared dl and its own id, options and listener.
package com.google.android.gms.internal.ads;

public final class nl {
    public final dl shared;
    public final String requestId;
    public final il options;
    public final hl listener;

    public nl(dl shared, String requestId, il options, hl listener) {
        this.shared = shared;
        this.requestId = requestId;
        this.options = options;
        this.listener = listener;
    }
}
