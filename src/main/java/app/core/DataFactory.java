package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the graph's shared data map.
 */
public enum DataFactory implements Factory {
    INSTANCE;

    @Override
    public final Object get() {
        // Each call makes a new, empty map; callers that need one shared map must keep it
        // themselves.
        return new ConcurrentHashMap();
    }
}
