/*
 * Forwards each call to the matching kotlin.jvm.internal.Intrinsics method, so Java callers get
 * Kotlin's null checks and equality. The check methods throw on null, naming the parameter or
 * expression. areEqual treats two nulls as equal and otherwise uses equals.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime checks the decompiled Java calls under this name (kotlin.jvm.internal.Intrinsics).
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
