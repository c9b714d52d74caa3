/*
 * Wraps one fixed object as a Factory.
 */
package app.core;

/**
 * Provides the one instance it was given.
 */
public final class InstanceFactory implements Factory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        // A null is rejected here, so get() never returns null.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
