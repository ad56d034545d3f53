package checks;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's compiled-in checks (kotlin.jvm.internal.Intrinsics) under the name the zone map imports,
 * and its dp-to-pixel conversion.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** [dp] density-independent pixels in whole pixels on this device (e.g. 16 dp at 3x = 48). */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
