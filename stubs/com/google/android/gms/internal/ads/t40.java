// Stand-in for a Play services ads class (obfuscated t40): only a type here, the source ll1.a passes on.
package com.google.android.gms.internal.ads;

public final class t40 {
}
