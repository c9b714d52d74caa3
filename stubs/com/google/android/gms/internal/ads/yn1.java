// Stand-in for a Play services ads class (obfuscated yn1): a codec, its MIME type and the largest
// frame it takes.
package com.google.android.gms.internal.ads;

public final class yn1 {
    public String b;
    public int maxWidth;
    public int maxHeight;

    /**
     * Whether the format's frame fits the codec's largest frame; with rotated, a frame that fits
     * once turned by 90 degrees also does.
     */
    public boolean i(y5_2 format, boolean rotated) {
        if (format.width <= this.maxWidth && format.height <= this.maxHeight) {
            return true;
        }
        return rotated && format.height <= this.maxWidth && format.width <= this.maxHeight;
    }
}
