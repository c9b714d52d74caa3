package util;

import checks.Checks;

/**
 * The not-null check that ConnectionTracker uses; it is that of Checks.
 */
public final class Ensure {
    private Ensure() {
    }

    public static void notNull(Object value) {
        // Same check as Utils.checkNotNull; both go through Checks.
        Checks.checkNotNull(value);
    }
}
