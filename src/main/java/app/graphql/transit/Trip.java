package app.graphql.transit;

import helpers.HashCodeHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the trip patterns of one result. Equality is by list contents.
 */
public final class Trip {
    public final List tripPatterns;

    public Trip(ArrayList tripPatterns) {
        this.tripPatterns = tripPatterns;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Trip)) {
            return false;
        }
        Trip trip = (Trip) other;
        // The lists compare element by element, so order matters.
        if (!Intrinsics.areEqual(this.tripPatterns, trip.tripPatterns)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null list would throw here, so tripPatterns is expected to be non-null.
        return this.tripPatterns.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Trip(tripPatterns=");
        return HashCodeHelper.appendAndClose(stringBuilder, this.tripPatterns, ')');
    }
}
