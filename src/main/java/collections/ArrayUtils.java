/*
 * Sizing helpers and a flatten for iterables. Every size method gives the collection's real size,
 * and 10 for an iterable that is not a Collection.
 */
package collections;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection-size outline (kotlin.collections.CollectionsKt.collectionSizeOrDefault) under
 * the name its callers import: the size of a collection, else 10 for other iterables.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static int size(Iterable iterable) {
        // For example, a three-element ArrayList gives 3, while an iterable that is not a
        // Collection gives 10 whatever its length.
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** The elements of each inner list, in order, in one list (kotlin's flatten). */
    public static java.util.ArrayList flatten(Iterable lists) {
        java.util.ArrayList result = new java.util.ArrayList();
        for (Object inner : lists) {
            for (Object element : (Iterable) inner) {
                result.add(element);
            }
        }
        return result;
    }
}
