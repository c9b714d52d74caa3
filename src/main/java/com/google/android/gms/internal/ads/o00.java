/*
 * Returns the wrapped m00's j field, cast to h40, on each e call.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements nh1 {
    public final m00 a;

    @Override
    public final Object e() {
        return (h40) this.a.j;
    }

    public o00(m00 a) {
        this.a = a;
    }
}
