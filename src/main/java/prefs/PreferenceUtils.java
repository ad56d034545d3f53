/*
 * Static float forwards to Kotlin's range clamps; e.g. coerceAtLeast(0.5f, 1f) gives 1f and
 * coerceAtMost(3f, 2f) gives 2f.
 */
package prefs;

import kotlin.ranges.RangesKt;

/** Kotlin's range clamps (kotlin.ranges.RangesKt) under the name the zone map imports. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static float coerceAtLeast(float value, float minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static float coerceAtMost(float value, float maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
