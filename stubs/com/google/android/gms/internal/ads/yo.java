// Stand-in for a Play services ads class (obfuscated yo): the flag q that oo0 supplies for kind 0.
package com.google.android.gms.internal.ads;

public final class yo {
    public boolean q;
}
