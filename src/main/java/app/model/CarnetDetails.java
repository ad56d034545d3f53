/*
 * Holds a carnet's remaining consumption count, how long one consumption lasts, and its
 * consumption history. getActiveConsumption looks only at the first history entry and returns it
 * while the clock lies inside that entry's window. Equality and hashing use all three fields in
 * declaration order.
 */
package app.model;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;
import java.time.Duration;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CarnetDetails extends Object {
    public final int remainingConsumptions;
    public final Duration consumptionValidity;
    /**
     * Raw list whose elements getActiveConsumption casts to CarnetConsumption; only index 0 is
     * ever inspected, so later entries never count as active here.
     */
    public final List consumptionHistory;

    public CarnetDetails(int remainingConsumptions, Duration consumptionValidity, List consumptionHistory) {
        this.remainingConsumptions = remainingConsumptions;
        this.consumptionValidity = consumptionValidity;
        this.consumptionHistory = consumptionHistory;
    }

    /**
     * Returns null for an empty history, for a head entry not yet started, or for one already
     * expired. Example: startDate 100 and expirationDate 200 give an active entry from 100000 ms
     * through 200000 ms inclusive. The clock is read separately for each bound.
     */
    public final CarnetConsumption getActiveConsumption() {
        CarnetConsumption carnetConsumption = (CarnetConsumption) CollectionsKt.firstOrNull(this.consumptionHistory);
        // Consumption dates are epoch seconds; the consumption only counts while now lies between them.
        return (carnetConsumption == null || carnetConsumption.startDate * 1000L > System.currentTimeMillis() || carnetConsumption.expirationDate * 1000L < System.currentTimeMillis()) ? null : carnetConsumption;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarnetDetails)) {
            return false;
        }
        CarnetDetails carnetDetails = (CarnetDetails) other;
        int otherRemainingConsumptions = carnetDetails.remainingConsumptions;

        if (this.remainingConsumptions != otherRemainingConsumptions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumptionValidity, carnetDetails.consumptionValidity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumptionHistory, carnetDetails.consumptionHistory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (h(remaining) * 31 + h(validity)) * 31 + h(history); with 5
        // remaining that starts from 5 * 31 = 155. It dereferences validity and history, so both
        // must be non-null to hash.
        return this.consumptionHistory.hashCode() + ((this.consumptionValidity.hashCode() + (Integer.hashCode(this.remainingConsumptions) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CarnetDetails(remainingConsumptions=");
        sb.append(this.remainingConsumptions);
        sb.append(", consumptionValidity=");
        sb.append(this.consumptionValidity);
        sb.append(", consumptionHistory=");
        return HashCodeHelper.appendAndClose(sb, this.consumptionHistory, ')');
    }
}
