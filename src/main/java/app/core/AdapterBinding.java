/*
 * Provides a value made by a Tuple from the scoped provider and the AppAdapter.
 */
package app.core;

import common.Tuple;

public final class AdapterBinding implements Factory {
    public final Provider scopedProvider;
    public final AppAdapter adapter;

    public AdapterBinding(Provider scopedProvider, AppAdapter adapter) {
        this.scopedProvider = scopedProvider;
        this.adapter = adapter;
    }

    @Override
    public final Object get() {
        // A new Tuple is built on each call, so this class keeps nothing between calls.
        return new Tuple(scopedProvider, adapter, null, 28, 0).get();
    }
}
