/*
 * Double-checked locking over volatile fields lets concurrent first calls share a single
 * successful fetch.
 */
package app.core;

import java.util.Objects;

/**
 * Asks its source once, on the first get(), and returns that value from then on.
 */
public class CachedProvider implements Provider {
    /**
     * This private sentinel marks "not fetched yet", so a null result is cached too and is not
     * fetched again.
     */
    private static final Object UNSET = new Object();
    private volatile Provider source;
    private volatile Object value = UNSET;

    public CachedProvider(Provider source) {
        this.source = Objects.requireNonNull(source);
    }

    /**
     * Avoids wrapping twice. A LazyProvider passes through unchanged, since it is a
     * CachedProvider.
     */
    public static Provider of(Provider source) {
        return source instanceof CachedProvider ? source : new CachedProvider(source);
    }

    @Override
    public final Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                    // Drops the source once the value is stored, so the source can be collected.
                    source = null;
                }
            }
        }
        return result;
    }
}
