/*
 * A static-only helper class that flattens nested collections for Java code.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;

/** Collection helpers (Kotlin's flatten for Java callers). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** All elements of the inner collections, in order, in one list. */
    public static <T> ArrayList<T> flatten(Iterable<? extends Collection<? extends T>> collections) {
        // Order and duplicates are kept: [[1, 2], [], [2]] gives [1, 2, 2], and no inner
        // collections give an empty list.
        ArrayList<T> result = new ArrayList<>();
        for (Collection<? extends T> c : collections) {
            result.addAll(c);
        }
        return result;
    }
}
