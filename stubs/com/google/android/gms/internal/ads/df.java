// Stand-in for Play services' ads flag registry: its loader and the flag that allows
// initialization off the calling thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class df {
    /** Allows initialization on an executor; off. */
    public static final cg w9 = new cg(Boolean.FALSE);

    /** Loads the flags for the context; here every flag keeps its fixed value, so there is nothing to load. */
    public static void a(Context context) {
    }
}
