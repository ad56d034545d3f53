package app.graphql.transit;

import ib.b_2;

/**
 * The response root for trip queries.
 */
public final class TripData implements i6.w_2 {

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
        return b_2.q(trip, tripData.trip);
    }

    @Override
    public final int hashCode() {
        // Hashes only the pattern list and dereferences trip, so a null trip throws here even
        // though equals accepts null.
        return trip.tripPatterns.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(trip=" + trip + ')';
    }
}
