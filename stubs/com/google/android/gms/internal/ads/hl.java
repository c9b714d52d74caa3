// Stand-in for a Play services ads interface (obfuscated hl): only a type here, the request listener ll.a passes on.
package com.google.android.gms.internal.ads;

public interface hl {
}
