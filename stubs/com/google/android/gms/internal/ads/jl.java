// Stand-in for a Play services ads class (obfuscated jl): ll's shared constant, built from an int.
package com.google.android.gms.internal.ads;

public final class jl {
    public final int value;

    public jl(int value) {
        this.value = value;
    }
}
