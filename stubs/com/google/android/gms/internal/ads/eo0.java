// Stand-in for a Play services ads class (obfuscated eo0): a kind (i_3) and the object it names
// (k: a yo for kind 0, else an mp), which oo0 reads.
package com.google.android.gms.internal.ads;

public final class eo0 {
    public int i_3;
    public Object k;
}
