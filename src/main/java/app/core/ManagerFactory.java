/*
 * Provides a value made by a Tuple from the ServiceFactory, the CompositeProvider and the ads
 * provider. Its result therefore also rests on the context providers that ServiceFactory is built
 * from.
 */
package app.core;

import common.Tuple;

public final class ManagerFactory implements Factory {
    public final InstanceFactory contextHolder;
    public final Provider dataProvider;
    public final Provider contextProvider;
    public final Provider adsProvider;
    public final ServiceFactory serviceFactory;
    public final CompositeProvider compositeProvider;
    public final Provider settingsProvider;

    public ManagerFactory(InstanceFactory contextHolder, Provider dataProvider, Provider contextProvider, Provider adsProvider,
            ServiceFactory serviceFactory, CompositeProvider compositeProvider, Provider settingsProvider) {
        this.contextHolder = contextHolder;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.adsProvider = adsProvider;
        this.serviceFactory = serviceFactory;
        this.compositeProvider = compositeProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // A fresh Tuple is built on each call, so repeated get() calls build the value again
        // unless a caller wraps this factory in a CachedProvider.
        return new Tuple(serviceFactory, compositeProvider, adsProvider, 23, 0).get();
    }
}
