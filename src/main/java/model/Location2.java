/*
 * Location input made of three Apollo Optional fields, name, place and coordinates. It has
 * value-based equality and hashing, and a string form labelled Location.
 */
package model;

import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class Location2 {

    public final Optional name;
    public final Optional place;
    public final Optional coordinates;

    /**
     * There are no null checks, so a null field is stored as is. hashCode then throws
     * NullPointerException, while equals still compares the field.
     */
    public Location2(Optional name, Optional place, Optional coordinates) {
        this.name = name;
        this.place = place;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("Location(name=").append(this.name).append(", place=").append(this.place).append(", coordinates=").append(this.coordinates).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Folds name, place and coordinates in that order with factor 31.
        return (this.name.hashCode() * 31 + this.place.hashCode()) * 31 + this.coordinates.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Location2)) {
            return false;
        } else {
            // Equal only when all three fields match under Intrinsics.areEqual, checked in order
            // and stopping at the first mismatch.
            Location2 location = (Location2) other;
            if (!Intrinsics.areEqual(this.name, location.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.place, location.place)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.coordinates, location.coordinates);
            }
        }
    }
}
