/*
 * Provides a single raw-typed, read-only empty map shared as a constant; the class cannot be
 * instantiated.
 */
package defaults;

import java.util.Map;

/** Kotlin's shared empty map (kotlin.collections.EmptyMap), as the request classes use it. */
public final class EmptyMapHolder {
    public static final Map EMPTY_MAP = kotlin.collections.MapsKt.emptyMap();

    private EmptyMapHolder() {
    }
}
