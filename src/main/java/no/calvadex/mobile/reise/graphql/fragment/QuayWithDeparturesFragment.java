package no.calvadex.mobile.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * toString behaves as if every listed property were null; equals and hashCode use the stored
 * stop place and departures.
 */
public final class QuayWithDeparturesFragment {

    // The quay's stop place and its coming departures, as the travel models read them.
    public final graphql.adapters.StopPlace3 stopPlace;
    public final java.util.List<EstimatedCallWithServiceJourneyFragment> estimatedCalls;

    public QuayWithDeparturesFragment(graphql.adapters.StopPlace3 stopPlace, java.util.List<EstimatedCallWithServiceJourneyFragment> estimatedCalls) {
        this.stopPlace = stopPlace;
        this.estimatedCalls = estimatedCalls;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(stopPlace, estimatedCalls);
    }

    @Override
    public final String toString() {
        return "QuayWithDeparturesFragment(__typename=null, estimatedCalls=null, subsequentEstimatedCalls=null, situations=null, quayFragment=null)";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuayWithDeparturesFragment)) {
            return false;
        } else {
            QuayWithDeparturesFragment that = (QuayWithDeparturesFragment) other;
            // The stored stop place and departures are compared; the remaining comparisons are null against null.
            if (!Intrinsics.areEqual(this.stopPlace, that.stopPlace)) {
                return false;
            } else if (!Intrinsics.areEqual(this.estimatedCalls, that.estimatedCalls)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else {
                return Intrinsics.areEqual((Object) null, (Object) null);
            }
        }
    }

    /**
     * Also holds no fields; it is always equal to another ServiceJourney and can never be hashed.
     */
    public static final class ServiceJourney {

        @Override
        public final int hashCode() {
            // This type holds no values and cannot be hashed.
            throw null;
        }

        @Override
        public final String toString() {
            return "ServiceJourney(id=null, line=null)";
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ServiceJourney)) {
                return false;
            } else {
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                } else {
                    return Intrinsics.areEqual((Object) null, (Object) null);
                }
            }
        }

    }

    /**
     * Holds only its service journey, which equals compares; toString reports fixed defaults,
     * including realtime=false, and hashing always throws.
     */
    public static final class SubsequentEstimatedCall {

        public final ServiceJourney serviceJourney;

        public SubsequentEstimatedCall(ServiceJourney serviceJourney) {
            this.serviceJourney = serviceJourney;
        }

        @Override
        public final int hashCode() {
            // This type holds no values and cannot be hashed.
            throw null;
        }

        @Override
        public final String toString() {
            return "SubsequentEstimatedCall(expectedDepartureTime=null, realtime=false, destinationDisplay=null, serviceJourney=null)";
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SubsequentEstimatedCall)) {
                return false;
            } else {
                SubsequentEstimatedCall that = (SubsequentEstimatedCall) other;
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                } else if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.serviceJourney, that.serviceJourney);
                }
            }
        }

    }
}
