// Stand-in for Play services' text recognizer handle as AdsManager(context, 6) makes it.
package com.google.android.gms.internal.vision;

/**
 * The recognizer handle. The options are not read: the caller passes null.
 */
public final class h_2 extends i_2 {
    public h_2(Object options) {
    }
}
