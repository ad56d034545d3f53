/*
 * Kotlin's null-check and uninitialised-property throws exposed as statics here, with everything
 * else inherited from common.Checks. The class cannot be instantiated.
 */
package checks;

import common.Checks;
import kotlin.jvm.internal.Intrinsics;

/**
 * Null and equality checks that Kotlin-compiled code calls (kotlin.jvm.internal.Intrinsics), under
 * the name the shrinker gave its outlined copy; the shared ones come from common.Checks.
 */
public final class RuntimeChecks extends Checks {
    private RuntimeChecks() {
    }

    /**
     * Throws NullPointerException carrying message when value is null.
     */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * Always throws UninitializedPropertyAccessException for propertyName.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
