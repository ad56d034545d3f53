/*
 * Value object describing the buy-ticket row: the journey's legs, its start and end places, and
 * its start time. The constructor takes Quay endpoints but stores them as Place, so equals
 * compares them as plain places. Every field takes part in equals, hashCode and toString, in the
 * same order.
 */
package no.calvadex.mobile.reise.travel.stages;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.Quay;

/**
 * A [MiviDor] that represents a button for buying a ticket for a journey.
 */
public final class BuyTicketButton extends MiviDor {

    public final List legs;
    public final Place fromPlace;
    public final Place toPlace;
    public final ZonedDateTime startTime;

    /**
     * @param legs      All legs associated with the journey.
     * @param fromPlace Starting [Place] of the journey.
     * @param toPlace   Destination [Place] of the journey.
     * @param startTime Start time of the journey.
     */
    public BuyTicketButton(List legs, Quay fromPlace, Quay toPlace, ZonedDateTime startTime) {
        // No argument is null-checked, but hashCode still dereferences legs, so callers must pass
        // a non-null list.
        this.legs = legs;
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.startTime = startTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BuyTicketButton)) {
            return false;
        } else {
            BuyTicketButton buy = (BuyTicketButton) other;
            // Fields are compared null-safely in declaration order, and the first mismatch ends
            // the check.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.legs, buy.legs)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fromPlace, buy.fromPlace)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.toPlace, buy.toPlace)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.startTime, buy.startTime);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example of the fold: with fromPlace, toPlace and startTime all null, each adds 0, so the
        // result is legs.hashCode() times 31 cubed (29791).
        int result = this.legs.hashCode();
        result = result * 31 + (this.fromPlace == null ? 0 : this.fromPlace.hashCode());
        result = result * 31 + (this.toPlace == null ? 0 : this.toPlace.hashCode());
        return result * 31 + (this.startTime == null ? 0 : this.startTime.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BuyTicketButton(legs=");
        builder.append(this.legs);
        builder.append(", fromPlace=");
        builder.append(this.fromPlace);
        builder.append(", toPlace=");
        builder.append(this.toPlace);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(")");
        return builder.toString();
    }
}
