/*
 * Provides a value made by a Tuple from the settings provider, the AdapterFactory and the context
 * provider. AdapterBinding in turn takes an AppAdapter, so the chain runs AdapterBinding, then
 * AppAdapter, then AdapterFactory.
 */
package app.core;

import common.Tuple;

/**
 * The ad adapter of a Component; its banner comes through the delegate provider.
 */
public final class AppAdapter implements Factory {
    public final InstanceFactory contextHolder;
    public final Provider scopedProvider;
    public final Provider settingsProvider;
    public final AdapterFactory adapterFactory;
    public final DelegateProvider bannerProvider;
    public final Provider contextProvider;

    public AppAdapter(InstanceFactory contextHolder, Provider scopedProvider, Provider settingsProvider, AdapterFactory adapterFactory,
            DelegateProvider bannerProvider, Provider contextProvider) {
        this.contextHolder = contextHolder;
        this.scopedProvider = scopedProvider;
        this.settingsProvider = settingsProvider;
        this.adapterFactory = adapterFactory;
        this.bannerProvider = bannerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh Tuple from these three providers and returns its get() result.
        return new Tuple(settingsProvider, adapterFactory, contextProvider, 27, 0).get();
    }
}
