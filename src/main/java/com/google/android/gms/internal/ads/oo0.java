/*
 * Reads a boolean from the wrapped eo0's k field and returns it boxed as a Boolean: when i_3 is 0,
 * k is read as yo.q, otherwise as mp.t.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements nh1 {
    public final eo0 a;

    @Override
    public final Object e() {
        boolean value;
        switch (this.a.i_3) {
            case 0:
                value = ((yo) this.a.k).q;
                break;
            default:
                value = ((mp) this.a.k).t;
                break;
        }
        return Boolean.valueOf(value);
    }

    public oo0(eo0 a) {
        this.a = a;
    }
}
