package app.graphql.transit;

import helpers.HashCodeHelper;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response data holding the stations found by the bounding-box query. Equality is by list
 * contents.
 */
public final class Data implements com.apollographql.apollo3.api.Query.Data {
    public final List bikeRentalStationsByBbox;

    public Data(ArrayList bikeRentalStationsByBbox) {
        this.bikeRentalStationsByBbox = bikeRentalStationsByBbox;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Data)) {
            return false;
        }
        Data data = (Data) other;
        // The lists compare element by element, so the same stations in another order are unequal.
        if (!Intrinsics.areEqual(this.bikeRentalStationsByBbox, data.bikeRentalStationsByBbox)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null list would throw here, so bikeRentalStationsByBbox is expected to be non-null.
        return this.bikeRentalStationsByBbox.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Data(bikeRentalStationsByBbox=");
        return HashCodeHelper.appendAndClose(stringBuilder, this.bikeRentalStationsByBbox, ')');
    }
}
