// Stand-in for a Play services ads class (obfuscated h40): only a type here, the value o00 reads from m00.
package com.google.android.gms.internal.ads;

public final class h40 {
}
