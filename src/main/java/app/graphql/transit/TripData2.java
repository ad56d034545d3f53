/*
 * The data of a query answer holding one trip. Equality compares the whole trip, while the hash
 * uses only the trip's tripPatterns.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response data wrapping a single trip.
 */
public final class TripData2 implements com.apollographql.apollo3.api.Query.Data {
    public final Trip trip;

    public TripData2(Trip trip) {
        this.trip = trip;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TripData2)) return false;
        return Intrinsics.areEqual(this.trip, ((TripData2) obj).trip);
    }

    public int hashCode() {
        // Hash uses only trip.tripPatterns, so a null trip throws here.
        return this.trip.tripPatterns.hashCode();
    }

    public String toString() {
        // Printed as "Data(trip=…)", using the trip's own toString, and null prints as "null".
        return "Data(trip=" + this.trip + ")";
    }
}
