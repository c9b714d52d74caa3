// Stand-in for a Play services ads class (obfuscated y5_2): a media format, its MIME type and size.
package com.google.android.gms.internal.ads;

public final class y5_2 {
    public String k;
    public int width;
    public int height;
}
