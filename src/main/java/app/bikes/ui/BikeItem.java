/*
 * Wraps one suggested bike trip pattern as a list item whose equality, hash and text all derive
 * from that single pattern, so two items holding equal patterns count as the same entry.
 */
package app.bikes.ui;

import no.calvadex.mobile.reise.model.entur.TripPattern;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * List item for a bike trip pattern (ie, one suggested bike trip)
 */
public final class BikeItem implements ListItem {
    public final TripPattern tripPattern;

    public BikeItem(TripPattern tripPattern) {
        this.tripPattern = tripPattern;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BikeItem)) return false;

        final BikeItem bikeItem = (BikeItem) o;

        if (!Intrinsics.areEqual(tripPattern, bikeItem.tripPattern)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Needs a non-null pattern, while equals also accepts null through Intrinsics.areEqual.
        return tripPattern.hashCode();
    }

    @Override
    public String toString() {
        return "BikeItem(tripPattern=" + tripPattern + ')';
    }
}
