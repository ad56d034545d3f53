package no.calvadex.mobile.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports null values in its text form; instances compare and hash by the stored call.
 */
public final class EstimatedCallWithServiceJourneyFragment {

    // The call itself, as the travel models read it.
    public final EstimatedCallFragment estimatedCallFragment;

    public EstimatedCallWithServiceJourneyFragment(EstimatedCallFragment estimatedCallFragment) {
        this.estimatedCallFragment = estimatedCallFragment;
    }

    @Override
    public final int hashCode() {
        // Hashes the stored call.
        return estimatedCallFragment == null ? 0 : estimatedCallFragment.hashCode();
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
            // The first two comparisons are between two nulls; the last compares the stored call.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.estimatedCallFragment, ((EstimatedCallWithServiceJourneyFragment) other).estimatedCallFragment);
            }
        }
    }
}
