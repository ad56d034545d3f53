/*
 * Static forwarders to the Kotlin standard library; the class cannot be instantiated.
 */
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * R8-outlined collection helpers under a lost name: each forwards to the Kotlin standard library
 * function of the same name.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Returns null both for an empty list and when the first element is itself null.
     */
    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <R> List<R> filterIsInstance(Iterable<?> items, Class<R> type) {
        return CollectionsKt.filterIsInstance(items, type);
    }
}
