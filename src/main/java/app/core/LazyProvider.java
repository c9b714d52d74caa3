package app.core;

/**
 * A lazy handle on a provider: nothing is asked until the first get().
 */
public final class LazyProvider extends CachedProvider {
    /**
     * Same once-only caching as CachedProvider; CachedProvider.of returns it unwrapped.
     */
    public LazyProvider(Provider source) {
        super(source);
    }
}
