/*
 * Two Kotlin runtime null checks under the names that callers use. Both forward to common.Checks,
 * which forwards to Intrinsics.
 */
package checks;

/**
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name the realtime callbacks
 * import: the checks of common.Checks, and throwUninitialized for a lateinit field read too early.
 */
public class NullChecks extends common.Checks {

    /** A value an expression gave must not be null (Intrinsics.checkNotNullExpressionValue). */
    public static void checkValue(Object value, String expression) {
        // Throws NullPointerException naming the expression when value is null, and does nothing
        // otherwise.
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws, naming the lateinit property that was read before it was set.
     */
    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccessException(name);
    }
}
