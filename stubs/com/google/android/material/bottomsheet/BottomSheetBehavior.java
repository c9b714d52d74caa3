// Stand-in for material's BottomSheetBehavior (obfuscated build): the inset state that
// AdsManager.applyInsets reads and writes, and the peek height those insets raise.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    /**
     * Bottom gesture inset, top system inset (w) and bottom system inset (v), as last applied.
     */
    public int m;
    public int v;
    public int w;
    /**
     * Which insets the sheet takes as padding: bottom (o), left (p), right (q).
     */
    public boolean o;
    public boolean p;
    public boolean q;
    /**
     * Which insets the sheet takes as margins: left (s), right (t), top (u).
     */
    public boolean s;
    public boolean t;
    public boolean u;
    /**
     * Peek height asked for, and the one in use once the insets are added.
     */
    public int peekHeight;
    public int effectivePeekHeight;

    /**
     * The peek height grows by the bottom system inset, and is at least the bottom gesture inset,
     * so the peeking part is neither under the navigation bar nor in the gesture area.
     */
    public void J() {
        this.effectivePeekHeight = Math.max(this.peekHeight + this.v, this.m);
    }
}
