package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response data wrapping a single trip.
 */
public final class TripData implements com.apollographql.apollo3.api.Query.Data {
    public final Trip trip;

    public TripData(Trip trip) {
        this.trip = trip;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TripData)) return false;
        return Intrinsics.areEqual(this.trip, ((TripData) obj).trip);
    }

    public int hashCode() {
        // Hash uses only trip.tripPatterns, so a null trip throws here.
        return this.trip.tripPatterns.hashCode();
    }

    public String toString() {
        return "Data(trip=" + this.trip + ")";
    }
}
