package app.graphql.transit;

import ib.b_2;

/**
 * The response root for nearestStopPlaces. The nearest field is nullable.
 */
public final class NearestData implements i6.w_2 {

    public final Nearest nearest;

    public NearestData(Nearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearestData)) {
            return false;
        }
        NearestData nearestData = (NearestData) obj;
        return b_2.q(nearest, nearestData.nearest);
    }

    @Override
    public final int hashCode() {
        Nearest nearest = this.nearest;
        // A null value hashes to 0, matching the null-tolerant equality check.
        if (nearest == null) {
            return 0;
        }
        return nearest.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(nearest=" + nearest + ')';
    }
}
