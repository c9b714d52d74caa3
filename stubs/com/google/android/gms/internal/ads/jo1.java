// Stand-in for a Play services ads interface (obfuscated jo1): does something with an object, as
// ll1 does.
package com.google.android.gms.internal.ads;

public interface jo1 {
    void g(Object target);
}
