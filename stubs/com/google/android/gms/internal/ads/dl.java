// Stand-in for a Play services ads class (obfuscated dl): the context and settings that ll builds
// once and shares with every nl it makes.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dl {
    public final Context context;
    public final ws config;
    public final String keywords;
    public final it0 listener;

    public dl(Context context, ws config, String keywords, it0 listener) {
        this.context = context;
        this.config = config;
        this.keywords = keywords;
        this.listener = listener;
    }
}
