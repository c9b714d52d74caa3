/*
 * Holds a volatile thread and a volatile link to another l11; c is built without recording a
 * thread.
 */
package com.google.android.gms.internal.ads;

public final class l11 {
    public static final l11 c = new l11(0);
    public volatile Thread a;
    public volatile l11 b;

    /**
     * Passes this instance and the calling thread to m11.n.x0.
     */
    public l11() {
        m11.n.x0(this, Thread.currentThread());
    }

    public l11(int i) {
    }
}
