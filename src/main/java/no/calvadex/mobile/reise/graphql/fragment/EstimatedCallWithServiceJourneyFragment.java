package no.calvadex.mobile.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries no fields, so every instance reports null values and all instances compare equal.
 */
public final class EstimatedCallWithServiceJourneyFragment {

    // The call itself, as the travel models read it.
    public final EstimatedCallFragment estimatedCallFragment;

    public EstimatedCallWithServiceJourneyFragment(EstimatedCallFragment estimatedCallFragment) {
        this.estimatedCallFragment = estimatedCallFragment;
    }

    @Override
    public final int hashCode() {
        // This type holds no values and cannot be hashed.
        throw null;
    }

    @Override
    public final String toString() {
        return "EstimatedCallWithServiceJourneyFragment(__typename=null, serviceJourney=null, estimatedCallFragment=null)";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EstimatedCallWithServiceJourneyFragment)) {
            return false;
        } else {
            // Each field comparison is between two nulls, so this branch always reaches true.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else {
                return Intrinsics.areEqual((Object) null, (Object) null);
            }
        }
    }
}
