/*
 * Provides a value made by a Tuple from the context holder and the context provider. AppAdapter
 * takes one of these as input.
 */
package app.core;

import common.Tuple;

public final class AdapterFactory implements Factory {
    public final InstanceFactory contextHolder;
    public final Provider contextProvider;

    public AdapterFactory(InstanceFactory contextHolder, Provider contextProvider) {
        this.contextHolder = contextHolder;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new Tuple(contextHolder, contextProvider, null, 20, 0).get();
    }
}
