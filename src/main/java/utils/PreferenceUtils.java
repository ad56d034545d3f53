/*
 * Gives Java a half-open int range as an Iterable; each loop gets a fresh IntCursor, so the range
 * can be looped again.
 */
package utils;

import iteration.IntCursor;

/**
 * Int range helpers (kotlin.ranges.RangesKt.until in the Java callers' form).
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** The ints from {@code from} up to, not including, {@code to}; iterated by an {@link IntCursor}. */
    public static Iterable<Integer> until(int from, int to) {
        return () -> new IntCursor(from, to);
    }
}
