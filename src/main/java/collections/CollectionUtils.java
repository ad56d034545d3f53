/*
 * Small list and set helpers, most of which forward to the Kotlin standard library.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * R8-outlined collection helpers under a lost name: each forwards to the Kotlin standard library
 * function of the same name (first/last throw on an empty list).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The elements as a set of its own (kotlin's toSet on a set). */
    public static <T> java.util.Set<T> toSet(java.util.Set<? extends T> set) {
        // The LinkedHashSet keeps the input's iteration order and is a new set, so adding to or
        // removing from it leaves the argument unchanged.
        return new java.util.LinkedHashSet<>(set);
    }

    /** The list's first element, or null when it is empty (Kotlin's firstOrNull). */
    /** A copy of the items as a new list (kotlin.collections.CollectionsKt.toList). */
    public static java.util.List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        // null also comes back when the list's first element is itself null, so null cannot tell
        // an empty list from a null first element.
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T first(List<? extends T> list) {
        // first and last throw NoSuchElementException on an empty list, so check isEmpty or use
        // firstOrNull when the list can be empty.
        return CollectionsKt.first(list);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** A sorted copy of the items (the list given is left as it is). */
    public static java.util.List sortedCopy(java.util.Collection items, java.util.Comparator comparator) {
        // Sorting a copy leaves the caller's collection untouched. Collections.sort is stable, so
        // elements that compare equal keep their original order.
        java.util.ArrayList copy = new java.util.ArrayList(items);
        java.util.Collections.sort(copy, comparator);
        return copy;
    }

    /** Both lists' elements, the first's before the second's (Kotlin's plus). */
    public static java.util.List combine(java.util.Collection first, Iterable second) {
        // The result is a new list, for example [1,2] plus [3] gives [1,2,3], and neither input is
        // changed.
        return CollectionsKt.plus(first, second);
    }
}
