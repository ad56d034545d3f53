/*
 * Holds the results of a trip query as value objects. A TripPattern has overall times, a duration
 * and ordered Legs. Each leg carries aimed and expected times, a mode, a realtime flag, a
 * distance, a service journey, a path, the from and to estimated calls, the calls in between and
 * its situations. Both types follow data-class rules: equals checks every field in declaration
 * order and stops at the first difference, hashCode folds the same fields with factor 31, and
 * toString lists them all. The outer class is only a namespace with a private constructor.
 */
package no.calvadex.mobile.reise.graphql;

import app.graphql.transit.FromEstimatedCall;
import app.graphql.transit.PointsOnLink2;
import app.graphql.transit.ServiceJourney;
import app.graphql.transit.ToEstimatedCall;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.type.Mode;

/**
 * The nested models of the TripsQuery operation (app.graphql.transit.TripsQuery): a trip pattern and its legs.
 */
public final class TripsQuery {
    private TripsQuery() {
    }

    public static final class Leg {
      /**
       * All four times are Objects compared through their runtime type. The aimed and expected
       * pairs are separate fields, so a leg whose expected time changes is no longer equal to its
       * old self.
       */
      public final Object aimedStartTime;
      public final Object expectedStartTime;
      public final Object aimedEndTime;
      public final Object expectedEndTime;
      public final Mode mode;
      /**
       * A primitive, so it is never null and takes part directly in both equals and hashCode.
       */
      public final boolean realtime;
      public final double distance;
      /**
       * serviceJourney, pointsOnLink and the two calls may be null; equals accepts null on either
       * side.
       */
      public final ServiceJourney serviceJourney;
      public final PointsOnLink2 pointsOnLink;
      public final FromEstimatedCall fromEstimatedCall;
      public final ToEstimatedCall toEstimatedCall;
      /**
       * Both lists are stored as passed to the constructor, so changes the caller makes afterwards
       * alter equals and hashCode.
       */
      public final List<app.graphql.transit.IntermediateEstimatedCall> intermediateEstimatedCalls;
      public final List<app.graphql.transit.Situation> situations;

      /**
       * The raw ArrayLists are assigned to the typed List fields as they are, so their element
       * types are not verified here.
       */
      public Leg(
          Object aimedStartTime,
          Object expectedStartTime,
          Object aimedEndTime,
          Object expectedEndTime,
          Mode mode,
          boolean realtime,
          double distance,
          ServiceJourney serviceJourney,
          PointsOnLink2 pointsOnLink,
          FromEstimatedCall fromEstimatedCall,
          ToEstimatedCall toEstimatedCall,
          ArrayList intermediateEstimatedCalls,
          ArrayList situations) {
        this.aimedStartTime = aimedStartTime;
        this.expectedStartTime = expectedStartTime;
        this.aimedEndTime = aimedEndTime;
        this.expectedEndTime = expectedEndTime;
        this.mode = mode;
        this.realtime = realtime;
        this.distance = distance;
        this.serviceJourney = serviceJourney;
        this.pointsOnLink = pointsOnLink;
        this.fromEstimatedCall = fromEstimatedCall;
        this.toEstimatedCall = toEstimatedCall;
        this.intermediateEstimatedCalls = intermediateEstimatedCalls;
        this.situations = situations;
      }

      @Override
      public final int hashCode() {
        // Standard 31-multiplier chain over the four time fields in declaration order; all four must
        // be non-null or this throws.
        int hashCode =
            (this.expectedEndTime.hashCode()
                    + (this.aimedEndTime.hashCode()
                            + (this.expectedStartTime.hashCode() + (this.aimedStartTime.hashCode() * 31))
                                * 31)
                        * 31)
                * 31;
        // Example: with aimedStartTime, expectedStartTime, aimedEndTime and expectedEndTime
        // hashing to 1, 2, 3 and 4, the chain above gives ((1*31+2)*31+3)*31+4 = 31810, times 31 =
        // 986110. A mode hashing to 5 then gives (5+986110)*31 = 30569565.
        int hashCode2 =
            (this.mode.hashCode() + hashCode) * 31;
        // Folds the realtime flag into the running hash with multiplier 31, keeping the field order
        // the same as in equals.
        int realtimeHash =
            (hashCode2 + Boolean.hashCode(this.realtime)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two legs that differ only in
        // realtime hash differently.
        int hashCode3 =
            (Double.hashCode(this.distance) + realtimeHash) * 31;
        // The four nested objects may be null; each null contributes 0 before the next multiply by 31.
        ServiceJourney serviceJourney = this.serviceJourney;
        // With this many factors of 31, the int sum soon overflows and wraps. That only scrambles
        // the value further, and the result stays deterministic.
        int hashCode4 =
            (hashCode3 + (serviceJourney == null ? 0 : serviceJourney.hashCode())) * 31;
        PointsOnLink2 pointsOnLink = this.pointsOnLink;
        int hashCode5 =
            (hashCode4 + (pointsOnLink == null ? 0 : pointsOnLink.hashCode())) * 31;
        FromEstimatedCall fromEstimatedCall = this.fromEstimatedCall;
        int hashCode6 =
            (hashCode5 + (fromEstimatedCall == null ? 0 : fromEstimatedCall.hashCode())) * 31;
        ToEstimatedCall toEstimatedCall = this.toEstimatedCall;
        // The intermediate calls list is folded in with factor 31, then situations is added last
        // without a multiply; both lists must be non-null.
        return this.situations.hashCode()
            + ((hashCode6 + (toEstimatedCall != null ? toEstimatedCall.hashCode() : 0)) * 31 + java.util.Objects.hashCode(this.intermediateEstimatedCalls)) * 31;
      }

      @Override
      public final String toString() {
        // Nested objects and lists are printed through their own toString, so one Leg's text
        // includes every call and situation in full.
        StringBuilder builder = new StringBuilder("Leg(aimedStartTime=");
        builder.append(this.aimedStartTime);
        builder.append(", expectedStartTime=");
        builder.append(this.expectedStartTime);
        builder.append(", aimedEndTime=");
        builder.append(this.aimedEndTime);
        builder.append(", expectedEndTime=");
        builder.append(this.expectedEndTime);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", realtime=");
        builder.append(this.realtime);
        builder.append(", distance=");
        builder.append(this.distance);
        builder.append(", serviceJourney=");
        builder.append(this.serviceJourney);
        builder.append(", pointsOnLink=");
        builder.append(this.pointsOnLink);
        builder.append(", fromEstimatedCall=");
        builder.append(this.fromEstimatedCall);
        builder.append(", toEstimatedCall=");
        builder.append(this.toEstimatedCall);
        builder.append(", intermediateEstimatedCalls=");
        builder.append(this.intermediateEstimatedCalls);
        builder.append(", situations=");
        return builder.append(this.situations).append(')').toString();
      }

      @Override
      public final boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }
        // instanceof rejects null and other types, and since Leg is final, no subclass with extra
        // fields can break symmetry.
        if (!(obj instanceof Leg)) {
          return false;
        }
        Leg leg = (Leg) obj;
        // Checks run in declaration order and return at the first difference. Two legs whose times
        // differ are therefore rejected before any nested object is compared.
        if (!Intrinsics.areEqual(this.aimedStartTime, leg.aimedStartTime)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.expectedStartTime, leg.expectedStartTime)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.aimedEndTime, leg.aimedEndTime)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.expectedEndTime, leg.expectedEndTime)) {
          return false;
        }
        // Reference comparison of mode relies on Mode values being unique instances.
        if (this.mode != leg.mode) {
          return false;
        }
        if (this.realtime != leg.realtime) {
          return false;
        }
        // Compare rather than == so this stays consistent with Double.hashCode for NaN and signed
        // zero.
        if (Double.compare(this.distance, leg.distance) != 0) {
          return false;
        }
        // The nested objects may be null on either side; areEqual counts two nulls as equal and
        // otherwise uses the objects' own equals.
        if (!Intrinsics.areEqual(this.serviceJourney, leg.serviceJourney)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.pointsOnLink, leg.pointsOnLink)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.fromEstimatedCall, leg.fromEstimatedCall)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.toEstimatedCall, leg.toEstimatedCall)) {
          return false;
        }
        // Lists compare element by element in order; a reordered list of calls makes two legs unequal.
        if (!Intrinsics.areEqual(
            this.intermediateEstimatedCalls, leg.intermediateEstimatedCalls)) {
          return false;
        }
        // situations is compared last and decides the result; a null list equals only another null
        // list.
        return Intrinsics.areEqual(this.situations, leg.situations);
      }
    }

    /**
     * A trip pattern as the query returns it: its overall times and duration, and the legs in the
     * order given.
     */
    public static final class TripPattern {
        public final Object expectedStartTime;
        public final Object expectedEndTime;
        public final Object duration;

        public final List<Leg> legs;

        /**
         * The passed ArrayList is kept as given, so the caller should not modify it after
         * construction.
         */
        public TripPattern(Object expectedStartTime, Object expectedEndTime, Object duration, ArrayList legs) {
            this.expectedStartTime = expectedStartTime;
            this.expectedEndTime = expectedEndTime;
            this.duration = duration;
            this.legs = legs;
        }

        @Override
        public final String toString() {
            // Uses the same text form as a Kotlin data class; the legs part prints each Leg's full
            // toString, so the result can get long.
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
            // instanceof rejects null and other types, and the class is final, so no subclass can
            // change the comparison.
            if (!(obj instanceof TripPattern)) {
                return false;
            }
            TripPattern pattern = (TripPattern) obj;
            // Times and duration may be null; areEqual treats two nulls as equal.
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
            // Example: start and end hashing to 1 and 2 give (2+31)*31 = 1023. A duration hashing
            // to 3 gives (1023+3)*31 = 31806. A legs list holding one Leg that hashes to 5 adds
            // 31*1+5 = 36, for a result of 31842.
            Object obj = this.duration;
            return this.legs.hashCode() + ((hashCode + (obj == null ? 0 : obj.hashCode())) * 31);
        }
    }
}
