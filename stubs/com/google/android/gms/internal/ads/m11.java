// Stand-in for a Play services ads class (obfuscated m11): its shared instance n records on an
// l11 waiter the thread that waits.
package com.google.android.gms.internal.ads;

public final class m11 {
    public static final m11 n = new m11();

    public void x0(l11 waiter, Thread thread) {
        waiter.a = thread;
    }
}
