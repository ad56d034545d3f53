/*
 * Holds a place from a nearest-places result as its GraphQL __typename plus a stop place fragment
 * that may be null. Equality, hashing and toString use both fields, and toString labels the value
 * Place.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment;

public final class Place2 {

    public final String typename;

    public final StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment;

    public Place2(String typename, StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment) {
        // A null typename fails here with an exception naming __typename, which lets hashCode call
        // typename.hashCode() without a check.
        Intrinsics.checkNotNullParameter(typename, "__typename");
        this.typename = typename;
        this.stopPlaceWithQuaysFragment = stopPlaceWithQuaysFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Place2)) {
            return false;
        }
        Place2 place2 = (Place2) obj;
        // Both fields must match; the fragment is compared null-safely, so two null fragments
        // count as equal.
        return Intrinsics.areEqual(typename, place2.typename) && Intrinsics.areEqual(stopPlaceWithQuaysFragment, place2.stopPlaceWithQuaysFragment);
    }

    @Override
    public final int hashCode() {
        int hashCode = typename.hashCode();
        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = this.stopPlaceWithQuaysFragment;
        // The hash is the typename hash times 31 plus the fragment hash, with 0 for a null
        // fragment; a typename hashing to 3 and no fragment give 93.
        return (hashCode * 31) + (stopPlaceWithQuaysFragment == null ? 0 : stopPlaceWithQuaysFragment.hashCode());
    }

    @Override
    public final String toString() {
        return "Place(__typename=" + typename + ", stopPlaceWithQuaysFragment=" + stopPlaceWithQuaysFragment + ')';
    }
}
