/*
 * Wraps a __typename and a service journey fragment as one immutable value, with equality and
 * hashing over both fields.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyFragment;

public final class ServiceJourney {
    public final String typename;
    public final ServiceJourneyFragment serviceJourneyFragment;

    public ServiceJourney(String typename, ServiceJourneyFragment serviceJourneyFragment) {
        this.typename = typename;
        this.serviceJourneyFragment = serviceJourneyFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServiceJourney)) return false;
        ServiceJourney serviceJourney = (ServiceJourney) obj;
        // Kotlin's null-safe equality is used for each field, so instances built with null fields
        // can still be compared.
        if (!Intrinsics.areEqual(this.typename, serviceJourney.typename)) return false;
        return Intrinsics.areEqual(this.serviceJourneyFragment, serviceJourney.serviceJourneyFragment);
    }

    public int hashCode() {
        // Calls hashCode on both fields directly, so it needs them non-null. For example, 1 and 10
        // give 1*31+10 = 41.
        return (this.typename.hashCode() * 31) + this.serviceJourneyFragment.hashCode();
    }

    public String toString() {
        return "ServiceJourney(__typename=" + this.typename + ", serviceJourneyFragment=" + this.serviceJourneyFragment + ")";
    }
}
