package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import util.HashCodeHelper;

/**
 * Holds the trip patterns. The constructor takes an ArrayList but the field is exposed as a List.
 */
public final class Trip2 {

    public final List tripPatterns;

    public Trip2(ArrayList tripPatterns) {
        this.tripPatterns = tripPatterns;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Trip2)) {
            return false;
        }
        Trip2 trip2 = (Trip2) obj;
        return Intrinsics.areEqual(tripPatterns, trip2.tripPatterns);
    }

    @Override
    public final int hashCode() {
        // No null check is made here, so a null list throws, unlike equals.
        return tripPatterns.hashCode();
    }

    @Override
    public final String toString() {
        return HashCodeHelper.appendClosing(new StringBuilder("Trip(tripPatterns="), tripPatterns, ')');
    }
}
