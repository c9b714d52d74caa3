package app.core;

/**
 * Stands in for a provider that is made later; delegate is set once, before the first get().
 */
public final class DelegateProvider implements Provider {
    /**
     * Neither volatile nor locked: set it before any thread calls get().
     */
    public Provider delegate;

    @Override
    public final Object get() {
        if (delegate == null) {
            // get() was called before delegate was set.
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
