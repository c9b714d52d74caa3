// Stand-in for Play services' mediation adapter creator, handed to the ads service at
// initialization; no mediation adapters exist here, so it holds nothing.
package com.google.android.gms.internal.ads;

public final class vl {
}
