/*
 * A single shared empty list that callers start from.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list, under the name the search presenter starts its my-places from. */
public final class EmptyListHolder {
    /**
     * Kotlin's emptyList is read-only, so callers must copy it before adding to it.
     */
    public static final List EMPTY = CollectionsKt.emptyList();

    private EmptyListHolder() {
    }
}
