/*
 * Combines three providers into a single factory result.
 */
package app.core;

import common.Tuple;

public final class CompositeProvider implements Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public CompositeProvider(Provider firstProvider, AdapterFactory secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Each call pulls a fresh value from all three providers and wraps them in a new Tuple with 21
     * and 0. The casts fail if a provider yields another type.
     */
    @Override
    public final Tuple get() {
        return new Tuple(
                (SettingsStore) firstProvider.get(),
                ((AdapterFactory) secondProvider).get(),
                (AppContext) thirdProvider.get(),
                21,
                0);
    }
}
