package no.calvadex.mobile.reise.graphql;

import text.HashCodeHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TripsQuery$TripPattern {
    public final Object expectedStartTime;
    public final Object expectedEndTime;
    public final Object duration;

    public final List legs;

    /**
     * The passed ArrayList is kept as given, so the caller should not modify it after
     * construction.
     */
    public TripsQuery$TripPattern(Object expectedStartTime, Object expectedEndTime, Object duration, ArrayList legs) {
        this.expectedStartTime = expectedStartTime;
        this.expectedEndTime = expectedEndTime;
        this.duration = duration;
        this.legs = legs;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TripPattern(expectedStartTime=");
        builder.append(this.expectedStartTime);
        builder.append(", expectedEndTime=");
        builder.append(this.expectedEndTime);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", legs=");
        return HashCodeHelper.appendLast(builder, this.legs, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripsQuery$TripPattern)) {
            return false;
        }
        TripsQuery$TripPattern pattern = (TripsQuery$TripPattern) obj;
        if (!Intrinsics.areEqual(this.expectedStartTime, pattern.expectedStartTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedEndTime, pattern.expectedEndTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, pattern.duration)) {
            return false;
        }
        // Legs compare in order; the same legs in a different sequence give a different pattern.
        return Intrinsics.areEqual(this.legs, pattern.legs);
    }

    @Override
    public final int hashCode() {
        // Start and end times must be non-null for hashCode; duration may be null and then adds 0.
        int hashCode = (this.expectedEndTime.hashCode() + (this.expectedStartTime.hashCode() * 31)) * 31;
        Object obj = this.duration;
        return this.legs.hashCode() + ((hashCode + (obj == null ? 0 : obj.hashCode())) * 31);
    }
}
