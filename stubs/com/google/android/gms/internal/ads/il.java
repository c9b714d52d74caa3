// Stand-in for a Play services ads class (obfuscated il): only a type here, the request options ll.a passes on.
package com.google.android.gms.internal.ads;

public final class il {
}
