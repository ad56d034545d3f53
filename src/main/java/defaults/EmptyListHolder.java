/*
 * Provides a single raw-typed, read-only empty list shared as a constant; the private constructor
 * blocks instances.
 */
package defaults;

import java.util.List;

/** Kotlin's shared empty list (kotlin.collections.EmptyList), as the request classes use it. */
public final class EmptyListHolder {
    public static final List EMPTY_LIST = kotlin.collections.CollectionsKt.emptyList();

    private EmptyListHolder() {
    }
}
