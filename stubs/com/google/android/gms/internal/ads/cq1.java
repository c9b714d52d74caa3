// Stand-in for a Play services ads class (obfuscated cq1): what ll1.a makes from a source and
// the indices picked from it.
package com.google.android.gms.internal.ads;

public final class cq1 {
    public final t40 source;
    public final int[] indices;

    public cq1(t40 source, int[] indices) {
        this.source = source;
        this.indices = indices;
    }
}
