/*
 * On each get(), resolves the module factory, the data provider and the context provider through a
 * kind-25 Tuple, whose get() returns a new kind-21 Tuple of their current values. contextHolder,
 * scopedProvider and binding are only stored; get() never reads them.
 */
package graph;

import app.core.AdapterBinding;
import app.core.Factory;
import app.core.InstanceFactory;
import app.core.Provider;
import common.Tuple;

/**
 * Provides the banner of a Component from its module and its adapter binding.
 */
public final class AdBanner implements Factory {
    public final InstanceFactory contextHolder;
    public final Provider dataProvider;
    public final Provider scopedProvider;
    public final Provider contextProvider;
    public final InstanceFactory moduleFactory;
    public final AdapterBinding binding;

    public AdBanner(InstanceFactory contextHolder, Provider dataProvider, Provider scopedProvider, Provider contextProvider,
            InstanceFactory moduleFactory, AdapterBinding binding) {
        this.contextHolder = contextHolder;
        this.dataProvider = dataProvider;
        this.scopedProvider = scopedProvider;
        this.contextProvider = contextProvider;
        this.moduleFactory = moduleFactory;
        this.binding = binding;
    }

    @Override
    public final Object get() {
        // The kind-25 Tuple is thrown away and only its resolved copy is returned, so every call
        // yields a new Tuple unless the caller caches it.
        return new Tuple(moduleFactory, dataProvider, contextProvider, 25, 0).get();
    }
}
