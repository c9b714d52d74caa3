// Stand-in for a Play services vision constant; recognizeText reads it into a local it never uses.
package com.google.android.gms.internal.vision;

public final class k_2 {
    public static final int a = 0;
}
