/*
 * Input that groups the access, egress and direct mode choices with a list of transport mode
 * filters, each held as an Apollo Optional. It has value-based equality, hashing and a readable
 * string.
 */
package model;

import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class Modes {

    public final Optional accessMode;
    public final Optional egressMode;
    public final Optional directMode;
    /**
     * Declared to carry a list of TransportModes entries, while the other three fields are untyped
     * Optionals.
     */
    public final Optional<java.util.List<TransportModes>> transportModes;

    /**
     * The constructor takes a raw Optional for transportModes and does no null checks. A null
     * field would make hashCode throw NullPointerException.
     */
    public Modes(Optional accessMode, Optional egressMode, Optional directMode, Optional transportModes) {
        this.accessMode = accessMode;
        this.egressMode = egressMode;
        this.directMode = directMode;
        this.transportModes = transportModes;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("Modes(accessMode=").append(this.accessMode).append(", egressMode=").append(this.egressMode).append(", directMode=").append(this.directMode).append(", transportModes=").append(this.transportModes).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Folds the four fields in declaration order with factor 31, matching the order equals
        // uses.
        return (((this.accessMode.hashCode() * 31 + this.egressMode.hashCode()) * 31 + this.directMode.hashCode()) * 31 + this.transportModes.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Modes)) {
            return false;
        } else {
            // Equal only when all four fields match under Intrinsics.areEqual, and the check stops
            // at the first mismatch.
            Modes modes = (Modes) other;
            if (!Intrinsics.areEqual(this.accessMode, modes.accessMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.egressMode, modes.egressMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.directMode, modes.directMode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.transportModes, modes.transportModes);
            }
        }
    }
}
