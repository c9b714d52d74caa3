// Stand-in for Play services' ads executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class os {
    /** Background pool. */
    public static final Executor a = Executors.newCachedThreadPool();
    /** One background thread, running its tasks in order. */
    public static final Executor b = Executors.newSingleThreadExecutor();
}
