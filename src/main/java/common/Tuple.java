package common;

import app.core.Factory;
import app.core.Provider;

/**
 * Three values and a kind. As a factory, get() makes a new Tuple (kind 21) of the current values
 * of those that are providers, the others as they are.
 */
public final class Tuple implements Factory {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * flags is not stored, and a Tuple made by get always has kind 21.
     */
    public Tuple(Object first, Object second, Object third, int kind, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * Only one level is resolved: if a provider's value is itself a provider, it is kept as it is.
     */
    private static Object valueOf(Object part) {
        return part instanceof Provider ? ((Provider) part).get() : part;
    }

    @Override
    public final Tuple get() {
        // Each call asks the providers again and returns a new Tuple, so two gets are never the
        // same object.
        return new Tuple(valueOf(first), valueOf(second), valueOf(third), 21, 0);
    }
}
