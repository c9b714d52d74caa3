/*
 * Provides a value made by a Tuple from the context holder, the ContextModule and the context
 * provider. ManagerFactory takes one of these as input.
 */
package app.core;

import common.Tuple;

public final class ServiceFactory implements Factory {
    public final InstanceFactory contextHolder;
    public final ContextModule contextModule;
    public final Provider contextProvider;

    public ServiceFactory(InstanceFactory contextHolder, ContextModule contextModule, Provider contextProvider) {
        this.contextHolder = contextHolder;
        this.contextModule = contextModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // All three fields go into the Tuple, and a new Tuple is built on each call.
        return new Tuple(contextHolder, contextModule, contextProvider, 22, 0).get();
    }
}
