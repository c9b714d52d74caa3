// Stand-in for a Play services ads interface (obfuscated it0): only a type here, the listener ll's constructor passes on.
package com.google.android.gms.internal.ads;

public interface it0 {
}
