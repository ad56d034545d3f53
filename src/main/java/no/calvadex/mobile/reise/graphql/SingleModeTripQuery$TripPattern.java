package no.calvadex.mobile.reise.graphql;

import text.HashCodeHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SingleModeTripQuery$TripPattern {
    public final Object expectedStartTime;
    public final Object expectedEndTime;
    public final Object duration;
    public final List legs;

    /**
     * Takes an ArrayList but stores it as a List; the list is kept as given, so later changes by
     * the caller alter equals and hashCode.
     */
    public SingleModeTripQuery$TripPattern(Object expectedStartTime, Object expectedEndTime, Object duration, ArrayList legs) {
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
        if (!(obj instanceof SingleModeTripQuery$TripPattern)) {
            return false;
        }
        SingleModeTripQuery$TripPattern pattern = (SingleModeTripQuery$TripPattern) obj;
        if (!Intrinsics.areEqual(this.expectedStartTime, pattern.expectedStartTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedEndTime, pattern.expectedEndTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, pattern.duration)) {
            return false;
        }
        // List equality is element-wise and ordered, so two patterns with the same legs in a
        // different order are not equal.
        return Intrinsics.areEqual(this.legs, pattern.legs);
    }

    @Override
    public final int hashCode() {
        // Start and end times are assumed non-null here; duration alone is null-checked and
        // contributes 0.
        int hashCode = (this.expectedEndTime.hashCode() + (this.expectedStartTime.hashCode() * 31)) * 31;
        Object obj = this.duration;
        // Field order is start, end, duration, legs, each step multiplied by 31; reordering
        // changes every hash value.
        return this.legs.hashCode() + ((hashCode + (obj == null ? 0 : obj.hashCode())) * 31);
    }
}
