// Stand-in for a Play services ads interface (obfuscated xk1): what ll1.g calls n() on.
package com.google.android.gms.internal.ads;

public interface xk1 {
    void n();
}
