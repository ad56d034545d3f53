/*
 * Provides shared empty arrays and binary searches over the first size slots of a sorted int or
 * long array. On a match, each search returns that slot's index; otherwise it returns
 * ~insertionPoint, which is negative, so a caller recovers the insertion slot with ~result.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * The argument order is (size, value, array), unlike binarySearchLong. For example, with
     * {2,5,9}, size 3 and value 6: mid 1 (5<6) gives low 2; mid 2 (9>6) gives high 1; it returns
     * ~2 = -3. With equal values, any matching index may be returned.
     */
    public static final int binarySearchInt(int size, int value, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        int low = 0;
        // A size of 0 skips the loop and returns ~0 = -1.
        int high = size - 1;

        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows into the
            // sign bit.
            int mid = (low + high) >>> 1;
            // The size parameter is reused here to hold the middle element.
            size = array[mid];
            if (size < value) {
                low = mid + 1;
            } else {
                if (size <= value) {
                    return mid;
                }

                high = mid - 1;
            }
        }

        return ~low;
    }

    public static final int binarySearchLong(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int low = 0;
        int high = size - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }

                high = mid - 1;
            }
        }

        return ~low;
    }
}
