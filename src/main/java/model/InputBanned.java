/*
 * Value object for banned-item filters, held as Apollo Optional fields, with value-based equality,
 * hashing and a readable string. Only the authorities filter can be supplied, and the constructor
 * leaves every other filter Absent.
 */
package model;

import com.apollographql.apollo3.api.Optional.Absent;
import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class InputBanned {

    public final Optional lines;
    public final Optional authorities;
    public final Optional quays;
    public final Optional quaysHard;
    public final Optional serviceJourneys;
    public final Optional rentalNetworks;

    public InputBanned(Optional authorities) {
        Absent absent = Absent.INSTANCE;
        this.lines = absent;
        this.authorities = authorities;
        // Each field after lines copies the one before it, so lines, quays, quaysHard,
        // serviceJourneys and rentalNetworks all hold Absent.INSTANCE. authorities is stored as
        // given, with no null check.
        this.quays = this.lines;
        this.quaysHard = this.quays;
        this.serviceJourneys = this.quaysHard;
        this.rentalNetworks = this.serviceJourneys;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("InputBanned(lines=").append(this.lines).append(", authorities=").append(this.authorities).append(", quays=").append(this.quays).append(", quaysHard=").append(this.quaysHard).append(", serviceJourneys=").append(this.serviceJourneys).append(", rentalNetworks=").append(this.rentalNetworks).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Folds the six fields in declaration order with factor 31. A null authorities makes this
        // throw NullPointerException.
        return ((((this.lines.hashCode() * 31 + this.authorities.hashCode()) * 31 + this.quays.hashCode()) * 31 + this.quaysHard.hashCode()) * 31 + this.serviceJourneys.hashCode()) * 31 + this.rentalNetworks.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InputBanned)) {
            return false;
        } else {
            // Equal only when all six fields match under Intrinsics.areEqual. Fields are checked
            // in declaration order and the check stops at the first mismatch, and a null
            // authorities counts as equal to another null.
            InputBanned banned = (InputBanned) other;
            if (!Intrinsics.areEqual(this.lines, banned.lines)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authorities, banned.authorities)) {
                return false;
            } else if (!Intrinsics.areEqual(this.quays, banned.quays)) {
                return false;
            } else if (!Intrinsics.areEqual(this.quaysHard, banned.quaysHard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.serviceJourneys, banned.serviceJourneys)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.rentalNetworks, banned.rentalNetworks);
            }
        }
    }
}
