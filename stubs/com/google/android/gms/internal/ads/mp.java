// Stand-in for a Play services ads class (obfuscated mp): the flag t that oo0 supplies for other
// kinds.
package com.google.android.gms.internal.ads;

public final class mp {
    public boolean t;
}
