/*
 * Collects a Kotlin Sequence into a new ArrayList for Java callers, using raw types, so element
 * types are not checked.
 */
package app.util;

import java.util.ArrayList;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin's Sequence.toCollection(ArrayList()) under the name its callers import. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static ArrayList toArrayList(Sequence sequence) {
        return (ArrayList) SequencesKt.toCollection(sequence, new ArrayList());
    }
}
