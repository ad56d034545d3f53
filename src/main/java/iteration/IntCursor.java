/*
 * A half-open int range exposed as a Kotlin IntIterator.
 */
package iteration;

import kotlin.collections.IntIterator;

/**
 * Iterates the ints from start (inclusive) to end (exclusive).
 */
public final class IntCursor extends IntIterator {
    private int next;
    private final int end;

    public IntCursor(int start, int end) {
        this.next = start;
        this.end = end;
    }

    @Override
    public boolean hasNext() {
        // For start 2 and end 5 this yields 2, 3 and 4; when start >= end it yields nothing.
        return next < end;
    }

    @Override
    public int nextInt() {
        if (next >= end) {
            // Reading past the end throws, as the Iterator contract requires.
            throw new java.util.NoSuchElementException();
        }
        return next++;
    }
}
