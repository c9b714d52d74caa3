// Stand-in for a Play services ads class (obfuscated ws): only a type here, the config ll's constructor passes on.
package com.google.android.gms.internal.ads;

public final class ws {
}
