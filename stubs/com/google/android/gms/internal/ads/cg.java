// Stand-in for Play services' ads flags: a flag with a fixed value, and the two flags that let
// initialization run on an executor.
package com.google.android.gms.internal.ads;

public final class cg {
    /** Initialize on the background executor (os.a); off. */
    public static final cg a = new cg(Boolean.FALSE);
    /** Initialize on the other executor (os.b); off. */
    public static final cg b = new cg(Boolean.FALSE);

    private final Object value;

    public cg(Object value) {
        this.value = value;
    }

    public final Object k() {
        return value;
    }
}
