// Stand-in for a Play services ads class (obfuscated ko1): MIME type helpers that ll1 uses.
package com.google.android.gms.internal.ads;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ko1 {
    /**
     * A MIME type: type/subtype, then optional parameters after ';'.
     */
    public static final Pattern a = Pattern.compile("\\s*([^/\\s;]+/[^\\s;]+)\\s*(;.*)?");

    private ko1() {
    }

    /**
     * The format's MIME type in normal form (lower case, no parameters), or null when it has none
     * or it is not a MIME type.
     */
    public static String c(y5_2 format) {
        if (format.k == null) {
            return null;
        }
        Matcher matcher = a.matcher(format.k);
        return matcher.matches() ? matcher.group(1).toLowerCase(Locale.ROOT) : null;
    }
}
