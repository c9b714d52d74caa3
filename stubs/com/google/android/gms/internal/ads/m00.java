// Stand-in for a Play services ads class (obfuscated m00): holds the value that o00 supplies.
package com.google.android.gms.internal.ads;

public final class m00 {
    public Object j;
}
