/*
 * Forwards to Kotlin's Intrinsics, so Java callers raise the same exceptions as Kotlin code, e.g.
 * on access to an uninitialized lateinit property.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/** common.Checks (Kotlin's compiled-in null checks, view lookups) under the name these callers import. */
public final class Checks extends common.Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
