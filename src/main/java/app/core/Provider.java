package app.core;

/**
 * A source of one value.
 */
public interface Provider {
    /**
     * Each implementation decides whether repeated calls give the same value.
     */
    Object get();
}
