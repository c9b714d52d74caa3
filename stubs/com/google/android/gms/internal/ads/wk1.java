// Stand-in for a Play services ads class (obfuscated wk1): only a type here, the owner ll1's third constructor takes.
package com.google.android.gms.internal.ads;

public final class wk1 {
}
