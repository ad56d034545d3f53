/*
 * Joins a __typename with a stop place fragment that includes its quays, and gives the pair
 * field-by-field equality, a matching hash and a readable toString.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment;

public final class StopPlacesByBbox {
    public final String typename;
    public final StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment;

    public StopPlacesByBbox(String typename, StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment) {
        this.typename = typename;
        this.stopPlaceWithQuaysFragment = stopPlaceWithQuaysFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StopPlacesByBbox)) return false;
        StopPlacesByBbox stopPlacesByBbox = (StopPlacesByBbox) obj;
        // Intrinsics.areEqual accepts nulls on either side, so a wrapper with a null typename
        // still compares without throwing.
        if (!Intrinsics.areEqual(this.typename, stopPlacesByBbox.typename)) return false;
        return Intrinsics.areEqual(this.stopPlaceWithQuaysFragment, stopPlacesByBbox.stopPlaceWithQuaysFragment);
    }

    public int hashCode() {
        // Unlike equals, this dereferences both fields, so a null typename or fragment throws
        // NullPointerException. For example, 7 and 1 give 7*31+1 = 218.
        return (this.typename.hashCode() * 31) + this.stopPlaceWithQuaysFragment.hashCode();
    }

    public String toString() {
        return "StopPlacesByBbox(__typename=" + this.typename + ", stopPlaceWithQuaysFragment=" + this.stopPlaceWithQuaysFragment + ")";
    }
}
