/*
 * A list entry wrapping one TripPattern, with equality, hash and text form all taken from that
 * pattern alone.
 */
package app.travel;

import items.ListItem;
import no.calvadex.mobile.reise.model.entur.TripPattern;

public final class WalkItem implements ListItem {
    public final TripPattern tripPattern;

    public WalkItem(TripPattern tripPattern) {
        this.tripPattern = tripPattern;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalkItem)) {
            return false;
        }
        WalkItem walkItem = (WalkItem) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.tripPattern, walkItem.tripPattern);
    }

    @Override
    public final int hashCode() {
        // A null pattern makes this throw NullPointerException, while equals still handles it
        // through areEqual.
        return this.tripPattern.hashCode();
    }

    public final String toString() {
        return "WalkItem(tripPattern=" + this.tripPattern + ")";
    }
}
