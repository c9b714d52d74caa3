package app.core;

import android.content.Context;

/**
 * The application context as a value of the graph.
 */
public final class AppContext {
    public final Context context;

    /**
     * The context is stored as given, with no null check.
     */
    public AppContext(Context context) {
        this.context = context;
    }
}
