/*
 * Turns a JSON array into a lazy sequence of mapped objects, for Java callers.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;

/** Sequence helpers over JSON arrays. */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** The objects of [array] mapped by [mapper], lazily, in order. */
    public static Sequence mapJsonArray(JSONArray array, Function1 mapper) {
        // The range is fixed when the sequence is made: a length of 3 gives indices 0, 1, 2, and
        // an empty array gives an empty sequence.
        Sequence indices = CollectionsKt.asSequence(RangesKt.until(0, array.length()));
        return SequencesKt.map(indices, index -> {
            try {
                // getJSONObject runs only during iteration, so an element that is not an object
                // fails when it is reached, not when the sequence is built.
                return mapper.invoke(array.getJSONObject((Integer) index));
            } catch (JSONException e) {
                // A Function1 lambda cannot throw a checked exception, so the JSONException is
                // wrapped in an unchecked one with its cause kept.
                throw new IllegalStateException(e);
            }
        });
    }
}
