/*
 * Top-level response data for a trip query, holding one trip whose hash comes straight from its
 * pattern list.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

public final class TripData implements com.apollographql.apollo3.api.Query.Data {

    public final Trip2 trip;

    public TripData(Trip2 trip) {
        this.trip = trip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripData)) {
            return false;
        }
        TripData tripData = (TripData) obj;
        // Goes through Trip2.equals, which compares the two pattern lists.
        return Intrinsics.areEqual(trip, tripData.trip);
    }

    @Override
    public final int hashCode() {
        // Returns the same value as Trip2.hashCode, so equal trips give equal hashes; it needs
        // trip to be non-null.
        return trip.tripPatterns.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(trip=" + trip + ')';
    }
}
