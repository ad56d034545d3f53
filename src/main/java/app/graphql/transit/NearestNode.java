/*
 * One node of a nearest-places result: a place and its distance, both of which may be null,
 * compared and hashed field by field.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

public final class NearestNode {

    public final Place2 place;

    public final Double distance;

    public NearestNode(Place2 place, Double d) {
        this.place = place;
        this.distance = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearestNode)) {
            return false;
        }
        NearestNode nearestNode = (NearestNode) obj;
        // The distance is compared through Double.equals, so NaN equals NaN while 0.0 and -0.0
        // differ.
        return Intrinsics.areEqual(place, nearestNode.place) && Intrinsics.areEqual(distance, nearestNode.distance);
    }

    @Override
    public final int hashCode() {
        Place2 place = this.place;
        int i = 0;
        // The hash is the place hash times 31 plus the distance hash, each 0 when null; a place
        // hashing to 2 with a null distance gives 62.
        int hashCode = (place == null ? 0 : place.hashCode()) * 31;
        Double distance = this.distance;
        if (distance != null) {
            i = distance.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "Node(place=" + place + ", distance=" + distance + ')';
    }
}
