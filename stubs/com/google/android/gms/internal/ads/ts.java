// Stand-in for Play services' ads logger: writes to android.util.Log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ts {
    private static final String TAG = "Ads";

    /** Debug. */
    public static void b(String message) {
        Log.d(TAG, message);
    }

    /** Error. */
    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Warning. */
    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** Error from a remote call. */
    public static void i(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
