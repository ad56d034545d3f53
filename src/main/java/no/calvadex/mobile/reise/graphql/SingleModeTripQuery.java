/*
 * Holds the results of a single-mode trip query as value objects. A TripPattern has start and end
 * times, a duration and an ordered list of Legs, and each leg has times, a mode, a distance and a
 * path. Both types follow Kotlin data-class rules: equals compares every field with null-tolerant
 * Intrinsics.areEqual, hashCode folds the same fields with factor 31, and toString prints them
 * all. The outer class cannot be instantiated and only groups the two types.
 */
package no.calvadex.mobile.reise.graphql;

import app.graphql.transit.PointsOnLink;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.type.Mode;

/**
 * The nested models of the SingleModeTripQuery operation (app.graphql.transit.SingleModeTripQuery): a trip pattern and its legs.
 */
public final class SingleModeTripQuery {
    private SingleModeTripQuery() {
    }

    public static final class Leg {
        /**
         * Times are typed as Object, so equality and hashing use whatever equals and hashCode
         * their runtime type has.
         */
        public final Object aimedStartTime;
        public final Object aimedEndTime;
        public final Mode mode;
        public final double distance;
        public final PointsOnLink pointsOnLink;

        public Leg(Object aimedStartTime, Object aimedEndTime, Mode mode, double distance, PointsOnLink pointsOnLink) {
            this.aimedStartTime = aimedStartTime;
            this.aimedEndTime = aimedEndTime;
            this.mode = mode;
            this.distance = distance;
            this.pointsOnLink = pointsOnLink;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof also rejects null and any other type, so the cast below cannot fail.
            if (!(obj instanceof Leg)) {
                return false;
            }
            Leg leg = (Leg) obj;
            // Fields are compared in declaration order, and the first mismatch returns false
            // without reading the rest.
            if (!Intrinsics.areEqual(this.aimedStartTime, leg.aimedStartTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.aimedEndTime, leg.aimedEndTime)) {
                return false;
            }
            // Mode is compared by reference, so it must remain an enum or another type with unique
            // instances.
            if (this.mode != leg.mode) {
                return false;
            }
            // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
            // matching Double.hashCode below.
            if (Double.compare(this.distance, leg.distance) != 0) {
                return false;
            }
            // pointsOnLink may be null on either side; areEqual counts two nulls as equal.
            return Intrinsics.areEqual(this.pointsOnLink, leg.pointsOnLink);
        }

        @Override
        public final int hashCode() {
            // Both times and mode are dereferenced without a null check, so hashCode throws if any of
            // them is null, although equals tolerates nulls.
            int hashCode = (this.mode.hashCode() + ((this.aimedEndTime.hashCode() + (this.aimedStartTime.hashCode() * 31)) * 31)) * 31;
            // Example: with start, end and mode hashing to 1, 2 and 3, the chain gives
            // ((1*31+2)*31+3)*31 = 31806. Adding a distance hash of 4 and multiplying gives
            // 986110, and a null pointsOnLink leaves that as the result.
            int hashCode2 = Double.hashCode(this.distance);
            hashCode = (hashCode2 + hashCode) * 31;
            PointsOnLink pointsOnLink = this.pointsOnLink;
            // Only pointsOnLink is treated as nullable and contributes 0 when absent.
            return hashCode + (pointsOnLink == null ? 0 : pointsOnLink.hashCode());
        }

        @Override
        public final String toString() {
            return "Leg(aimedStartTime=" + this.aimedStartTime + ", aimedEndTime=" + this.aimedEndTime + ", mode=" + this.mode + ", distance=" + this.distance + ", pointsOnLink=" + this.pointsOnLink + ')';
        }
    }

    /**
     * A trip pattern as the query returns it; the legs stay in the order they were passed.
     */
    public static final class TripPattern {
        public final Object expectedStartTime;
        public final Object expectedEndTime;
        public final Object duration;
        public final List<Leg> legs;

        /**
         * Takes an ArrayList but stores it as a List; the list is kept as given, so later changes by
         * the caller alter equals and hashCode.
         */
        public TripPattern(Object expectedStartTime, Object expectedEndTime, Object duration, ArrayList legs) {
            this.expectedStartTime = expectedStartTime;
            this.expectedEndTime = expectedEndTime;
            this.duration = duration;
            this.legs = legs;
        }

        @Override
        public final String toString() {
            // Uses the same text form as a Kotlin data class, with each leg printed through its
            // own toString.
            StringBuilder builder = new StringBuilder("TripPattern(expectedStartTime=");
            builder.append(this.expectedStartTime);
            builder.append(", expectedEndTime=");
            builder.append(this.expectedEndTime);
            builder.append(", duration=");
            builder.append(this.duration);
            builder.append(", legs=");
            return builder.append(this.legs).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TripPattern)) {
                return false;
            }
            TripPattern pattern = (TripPattern) obj;
            // Times and duration may be null here; areEqual treats two nulls as equal, and null
            // against a value as different.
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
            // Example: start and end hashing to 1 and 2 give (2+1*31)*31 = 1023. A null duration
            // adds 0, and the multiply gives 31713. An empty legs list hashes to 1, so the result
            // is 31714.
            Object obj = this.duration;
            // Field order is start, end, duration, legs, each step multiplied by 31; reordering
            // changes every hash value.
            return this.legs.hashCode() + ((hashCode + (obj == null ? 0 : obj.hashCode())) * 31);
        }
    }
}
