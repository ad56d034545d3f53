/*
 * Value holder for the list of trip legs sent when asking which actions a trip allows; its
 * equality, hash and text form all come from that one list.
 */
package app.ticket2;

import java.util.ArrayList;
import java.util.List;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableActionsForTripRequest {
    public final List legs;

    /**
     * Keeps the caller's list itself, so later changes to that list show up in equals, hashCode
     * and toString.
     */
    public AvailableActionsForTripRequest(ArrayList list) {
        this.legs = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableActionsForTripRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legs, ((AvailableActionsForTripRequest) obj).legs)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.legs.hashCode();
    }

    public final String toString() {
        return HashCodeHelper.appendObjectClosing(new StringBuilder("AvailableActionsForTripRequest(legs="), this.legs, ')');
    }
}
