package checks;

/**
 * The null checks that AdsManager uses; they are those of Checks.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Throws NullPointerException naming the parameter, as Checks does.
     */
    public static void checkParameter(Object value, String name) {
        Checks.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Checks.checkNotNull(value);
    }
}
