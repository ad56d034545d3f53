package no.calvadex.mobile.reise.travel.stages;

import app.transit.drawables.LineColors;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.model.entur.EstimatedCall;
import no.calvadex.mobile.reise.model.entur.ServiceJourney;

/**
 * A [MiviDor] representing the departure of a transit leg.
 *
 * @property call The [EstimatedCall] the leg departs from.
 * @property serviceJourney [ServiceJourney] for the specific trip.
 * @property situations List of situations for the leg.
 * @property lineColors [LineColors] used for the [Line] used for transport.
 * @property notices List of notices for the leg.
 */
public final class FromCallStage extends MiviDor {

    /**
     * Of the five fields, only call is checked for null.
     */
    public final EstimatedCall call;
    public final ServiceJourney serviceJourney;
    public final List situations;
    public final LineColors lineColors;
    public final List notices;

    /**
     * @param call The [EstimatedCall] the leg departs from.
     * @param serviceJourney [ServiceJourney] for the specific trip.
     * @param situations List of situations for the leg.
     * @param lineColors [LineColors] used for the [Line] used for transport.
     * @param notices List of notices for the leg.
     */
    public FromCallStage(EstimatedCall call,
                         ServiceJourney serviceJourney,
                         List situations,
                         LineColors lineColors,
                         List notices) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");

        this.call = call;
        this.serviceJourney = serviceJourney;
        this.situations = situations;
        this.lineColors = lineColors;
        this.notices = notices;
    }

    /**
     * Only call is dereferenced here; any other null field hashes as zero, in line with equals,
     * which accepts nulls.
     */
    @Override
    public final int hashCode() {
        int result = this.call.hashCode();
        result = result * 31 + (this.serviceJourney == null ? 0 : this.serviceJourney.hashCode());
        result = result * 31 + (this.situations == null ? 0 : this.situations.hashCode());
        result = result * 31 + (this.lineColors == null ? 0 : this.lineColors.hashCode());
        return result * 31 + (this.notices == null ? 0 : this.notices.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("From(call=");
        builder.append(this.call);
        builder.append(", serviceJourney=");
        builder.append(this.serviceJourney);
        builder.append(", situations=");
        builder.append(this.situations);
        builder.append(", lineColors=");
        builder.append(this.lineColors);
        builder.append(", notices=");
        builder.append(this.notices);
        builder.append(')');
        return builder.toString();
    }

    /**
     * All five fields must match. The lists compare element by element, in order.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FromCallStage)) {
            return false;
        } else {
            FromCallStage it = (FromCallStage)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.call, it.call)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.serviceJourney, it.serviceJourney)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.situations, it.situations)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lineColors, it.lineColors)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.notices, it.notices);
            }
        }
    }
}
