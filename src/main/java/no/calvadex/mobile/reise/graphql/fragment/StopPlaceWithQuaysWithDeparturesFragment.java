/*
 * Declares a fragment type with no fields, whose equals, hashCode and toString give fixed results.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class StopPlaceWithQuaysWithDeparturesFragment {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopPlaceWithQuaysWithDeparturesFragment)) {
            return false;
        }
        // Each comparison is null against null, so any two instances are equal, which is
        // consistent with hashCode returning 0 for all of them.
        if (!Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "StopPlaceWithQuaysWithDeparturesFragment(__typename=null, quays=null, stopPlaceFragment=null)";
    }
}
