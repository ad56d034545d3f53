/*
 * Holds one estimated call as an immutable record: the quay, aimed, expected and actual arrival
 * and departure times, flags for realtime, boarding, alighting and cancellation, a date, a
 * destination display, situations and notices. All values are given once to the constructor and
 * exposed as public final fields. equals, hashCode and toString are each built field by field in
 * declaration order. The nested Notice type follows the same pattern for the entries of the
 * notices list.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.DestinationDisplay;
import graphql.adapters.Quay2;




import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedCallFragment {

    public final Quay2 quay;
    /**
     * The time and date fields are typed Object, so equals and hashCode rely on whatever equals
     * and hashCode the runtime values provide.
     */
    public final Object aimedArrivalTime;
    public final Object expectedArrivalTime;
    public final Object actualArrivalTime;
    public final Object aimedDepartureTime;
    public final Object expectedDepartureTime;
    public final Object actualDepartureTime;
    public final boolean realtime;
    public final boolean forBoarding;
    public final boolean forAlighting;
    public final boolean cancellation;
    public final Object date;
    public final DestinationDisplay destinationDisplay;
    public final List<graphql.adapters.Situation2> situations;
    public final List<Notice> notices;

    /**
     * Stores the given lists directly, without copying. Later changes the caller makes to them
     * show through the fields and alter the equals and hashCode results.
     */
    public EstimatedCallFragment(Quay2 quay, Object aimedArrivalTime, Object expectedArrivalTime, Object actualArrivalTime, Object aimedDepartureTime, Object expectedDepartureTime, Object actualDepartureTime, boolean realtime, boolean forBoarding, boolean forAlighting, boolean cancellation, Object date, DestinationDisplay destinationDisplay, ArrayList situations, ArrayList notices) {
        this.quay = quay;
        this.aimedArrivalTime = aimedArrivalTime;
        this.expectedArrivalTime = expectedArrivalTime;
        this.actualArrivalTime = actualArrivalTime;
        this.aimedDepartureTime = aimedDepartureTime;
        this.expectedDepartureTime = expectedDepartureTime;
        this.actualDepartureTime = actualDepartureTime;
        this.realtime = realtime;
        this.forBoarding = forBoarding;
        this.forAlighting = forAlighting;
        this.cancellation = cancellation;
        this.date = date;
        this.destinationDisplay = destinationDisplay;
        this.situations = situations;
        this.notices = notices;
    }

    @Override
    public final int hashCode() {
        // Accumulates a 31-based polynomial: each step adds the next field's hash and multiplies
        // by 31, and the last field is added without a multiply. The quay contributes only its id,
        // so quay and quay.id must be non-null. The aimed and expected times, date and notices are
        // also dereferenced directly and must be non-null. The actual times, destination display
        // and situations hash as 0 when null.
        int result = this.quay.id.hashCode() * 31;
        result = (this.aimedArrivalTime.hashCode() + result) * 31;
        result = (this.expectedArrivalTime.hashCode() + result) * 31;
        Object value = this.actualArrivalTime;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (this.aimedDepartureTime.hashCode() + result) * 31;
        result = (this.expectedDepartureTime.hashCode() + result) * 31;
        value = this.actualDepartureTime;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false. A realtime and a non-realtime
        // call with otherwise equal fields therefore differ by 6 times a power of 31 in the final
        // result, wrapping on overflow.
        result = (result + Boolean.hashCode(this.realtime)) * 31;
        result = (result + Boolean.hashCode(this.forBoarding)) * 31;
        result = (result + Boolean.hashCode(this.forAlighting)) * 31;
        result = (result + Boolean.hashCode(this.cancellation)) * 31;
        result = (this.date.hashCode() + result) * 31;
        result = (result + (this.destinationDisplay != null ? this.destinationDisplay.hashCode() : 0)) * 31;
        result = (result + java.util.Objects.hashCode(this.situations)) * 31;
        return this.notices.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order as name=value. Null fields appear as the text
        // null, and the quay, lists and other objects use their own toString.
        return new StringBuilder("EstimatedCallFragment(quay=").append(this.quay).append(", aimedArrivalTime=")
                .append(this.aimedArrivalTime).append(", expectedArrivalTime=").append(this.expectedArrivalTime).append(", actualArrivalTime=").append(this.actualArrivalTime)
                .append(", aimedDepartureTime=").append(this.aimedDepartureTime).append(", expectedDepartureTime=").append(this.expectedDepartureTime)
                .append(", actualDepartureTime=").append(this.actualDepartureTime).append(", realtime=").append(this.realtime).append(", forBoarding=")
                .append(this.forBoarding).append(", forAlighting=").append(this.forAlighting).append(", cancellation=").append(this.cancellation).append(", date=")
                .append(this.date).append(", destinationDisplay=").append(this.destinationDisplay).append(", situations=").append(this.situations)
                .append(", notices=").append(this.notices).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Returns at the first field that differs, checking fields in declaration order.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value, so every reference field may be null here even though hashCode needs several of
        // them non-null.
        if (this == other) {
            return true;
        } else if (!(other instanceof EstimatedCallFragment)) {
            return false;
        } else {
            EstimatedCallFragment fragment = (EstimatedCallFragment)other;
            if (!Intrinsics.areEqual(this.quay, fragment.quay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.aimedArrivalTime, fragment.aimedArrivalTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expectedArrivalTime, fragment.expectedArrivalTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actualArrivalTime, fragment.actualArrivalTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.aimedDepartureTime, fragment.aimedDepartureTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expectedDepartureTime, fragment.expectedDepartureTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actualDepartureTime, fragment.actualDepartureTime)) {
                return false;
            } else if (this.realtime != fragment.realtime) {
                return false;
            } else if (this.forBoarding != fragment.forBoarding) {
                return false;
            } else if (this.forAlighting != fragment.forAlighting) {
                return false;
            } else if (this.cancellation != fragment.cancellation) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, fragment.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.destinationDisplay, fragment.destinationDisplay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.situations, fragment.situations)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.notices, fragment.notices);
            }
        }
    }

    /**
     * One notice attached to the call: an id plus optional text and public code. The same shape is
     * repeated as separate nested classes in LineFragment and ServiceJourneyFragment. Instances of
     * those types never compare equal to this one, because equals checks for this exact nested
     * class.
     */
    public static final class Notice {

        public final String id;
        public final String text;
        public final String publicCode;

        public Notice(String id, String text, String publicCode) {
            this.id = id;
            this.text = text;
            this.publicCode = publicCode;
        }

        @Override
        public final int hashCode() {
            // Only id is dereferenced, so it must be non-null; text and publicCode count as 0 when
            // null. For id "a" (hash 97) with both others null, the result is 31*(31*97+0)+0 =
            // 93217.
            int result = this.id.hashCode();
            String value = this.text;
            result = 31 * result + (value == null ? 0 : value.hashCode());
            value = this.publicCode;
            result = 31 * result + (value == null ? 0 : value.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Notice(id=").append(this.id).append(", text=").append(this.text).append(", publicCode=").append(this.publicCode).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            // Checks in the same order as the outer equals: identity, exact type, then id, text
            // and publicCode.
            if (this == other) {
                return true;
            } else if (!(other instanceof Notice)) {
                return false;
            } else {
                Notice notice = (Notice)other;
                if (!Intrinsics.areEqual(this.id, notice.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, notice.text)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.publicCode, notice.publicCode);
                }
            }
        }

    }
}
