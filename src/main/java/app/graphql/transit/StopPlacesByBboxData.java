package app.graphql.transit;

import java.util.ArrayList;
import java.util.List;

import hash.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response data holding the list of stop places found in a bounding box.
 */
public final class StopPlacesByBboxData implements com.apollographql.apollo3.api.Query.Data {
    public final List stopPlacesByBbox;

    /**
     * The constructor takes an ArrayList but the field is typed as List; hashCode fails if the
     * list is null.
     */
    public StopPlacesByBboxData(ArrayList stopPlacesByBbox) {
        this.stopPlacesByBbox = stopPlacesByBbox;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StopPlacesByBboxData)) return false;
        return Intrinsics.areEqual(this.stopPlacesByBbox, ((StopPlacesByBboxData) obj).stopPlacesByBbox);
    }

    public int hashCode() {
        return this.stopPlacesByBbox.hashCode();
    }

    public String toString() {
        return HashCodeHelper.appendClosing(new StringBuilder("Data(stopPlacesByBbox="), this.stopPlacesByBbox, ')');
    }
}
