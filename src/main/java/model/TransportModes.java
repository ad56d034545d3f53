/*
 * Filter pairing one transport mode with optional sub-modes, both held as Apollo Optionals. It has
 * value-based equality, hashing and a readable string.
 */
package model;

import com.apollographql.apollo3.api.Optional.Absent;
import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class TransportModes {

    public final Optional transportMode;
    public final Optional transportSubModes;

    /**
     * The one-argument form leaves transportSubModes Absent.
     */
    public TransportModes(Optional transportMode) {
        this(transportMode, (Optional) (Absent.INSTANCE));
    }

    public TransportModes(Optional transportMode, Optional transportSubModes) {
        // Both arguments are checked for null before they are stored, so hashCode and equals never
        // meet a null field here.
        Intrinsics.checkNotNullParameter(transportMode, "transportMode");
        Intrinsics.checkNotNullParameter(transportSubModes, "transportSubModes");
        this.transportMode = transportMode;
        this.transportSubModes = transportSubModes;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("TransportModes(transportMode=").append(this.transportMode).append(", transportSubModes=").append(this.transportSubModes).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Combines the mode's hash times 31 with the sub-modes' hash.
        return this.transportMode.hashCode() * 31 + this.transportSubModes.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TransportModes)) {
            return false;
        } else {
            // Equal only when both the mode and the sub-modes match under Intrinsics.areEqual.
            TransportModes modes = (TransportModes) other;
            if (!Intrinsics.areEqual(this.transportMode, modes.transportMode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.transportSubModes, modes.transportSubModes);
            }
        }
    }
}
