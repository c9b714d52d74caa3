/*
 * Throws NullPointerException or UninitializedPropertyAccessException with messages in Kotlin's
 * style. NullChecks forwards its checks to these methods.
 */
package checks;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null checks in the style of Kotlin's intrinsics, for the Java screens and listeners.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // Thrown with no message, unlike the named variants below.
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // For example, a null value with the name "uri" gives "Parameter specified as non-null
            // is null: uri".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Runs the same check and gives the same message as checkNotNullExpression.
        checkNotNullExpression(value, expression);
    }

    public static void throwUninitializedProperty(String name) {
        // Always throws, so a caller can treat this call as one that never returns.
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object first, Object second) {
        // Uses Objects.equals, so two nulls count as equal and a null never equals a non-null
        // value.
        return Objects.equals(first, second);
    }
}
