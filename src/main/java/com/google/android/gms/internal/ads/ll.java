/*
 * Keeps one dl built from the constructor arguments and shares it with every nl that a creates,
 * along with that call's request id, options and listener.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ll {
    public static final jl b = new jl(2);
    public final dl a;

    public final nl a(String requestId, il options, hl listener) {
        return new nl(this.a, requestId, options, listener);
    }

    public ll(Context context, ws config, String keywords, it0 listener) {
        this.a = new dl(context, config, keywords, listener);
    }
}
