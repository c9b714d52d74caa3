// Stand-in for a Play services ads interface (obfuscated bn0): scores a candidate, as ll1 does.
package com.google.android.gms.internal.ads;

public interface bn0 {
    int g_4(Object candidate);
}
