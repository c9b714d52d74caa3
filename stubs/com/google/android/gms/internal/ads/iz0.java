// Stand-in for a Play services ads class (obfuscated iz0): ll1.a checks its reporter with x().
package com.google.android.gms.internal.ads;

public final class iz0 {
    /**
     * Not-null check.
     */
    public static void x(iz0 reporter) {
        if (reporter == null) {
            throw new NullPointerException();
        }
    }
}
