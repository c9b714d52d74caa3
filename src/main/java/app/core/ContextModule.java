package app.core;

/**
 * Provides the context that the holder keeps.
 */
public final class ContextModule implements Factory {
    public final InstanceFactory contextHolder;

    public ContextModule(InstanceFactory contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        // Every call returns the same instance the holder was made with.
        return contextHolder.get();
    }
}
