/*
 * Holds the graph's providers in plain mutable fields that whoever builds the Component fills in
 * after construction; the constructor ignores its kind argument and sets nothing.
 */
package graph;

import app.core.AdapterBinding;
import app.core.AppAdapter;
import app.core.DelegateProvider;
import app.core.InstanceFactory;
import app.core.Provider;

/**
 * What AdsManager.buildGraph makes: the graph's per-module providers.
 */
public final class Component {
    public Object self;
    public Object graph;
    public Provider scopedProvider;
    public InstanceFactory moduleFactory;
    public DelegateProvider delegateProvider;
    public AppAdapter adapter;
    public AdapterBinding binding;

    public Component(int kind) {
    }
}
