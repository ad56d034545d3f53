/*
 * Top-level response data for the nearest-places query, holding a nearest result that may be null;
 * equality and hashing defer to it, and toString prints it under the short label Data.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

public final class NearestData implements com.apollographql.apollo3.api.Query.Data {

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
        // Null-safe comparison, so two instances with null results are equal.
        return Intrinsics.areEqual(nearest, nearestData.nearest);
    }

    @Override
    public final int hashCode() {
        Nearest nearest = this.nearest;
        // A null result hashes to 0, which matches equals treating two null results as equal.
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
