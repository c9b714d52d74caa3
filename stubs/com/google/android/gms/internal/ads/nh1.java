// Stand-in for a Play services ads interface (obfuscated nh1): supplies a value, as o00 and oo0 do.
package com.google.android.gms.internal.ads;

public interface nh1 {
    Object e();
}
