package no.calvadex.mobile.reise.travel.stages;

import app.transit.drawables.LineColors;

import no.calvadex.mobile.reise.model.entur.EstimatedCall;

/**
 * A [MiviDor] representing the arrival of a transit leg.
 *
 * @property call [EstimatedCall] the leg arrives at.
 * @property lineColors [LineColors] used for the [Line] used for transport.
 */
public final class ToCallStage extends MiviDor {

    public final EstimatedCall call;
    public final LineColors lineColors;

    /**
     * @param call [EstimatedCall] the leg arrives at.
     * @param lineColors [LineColors] used for the [Line] used for transport.
     */
    public ToCallStage(EstimatedCall call, LineColors lineColors) {
        // lineColors is not checked and may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");

        this.call = call;
        this.lineColors = lineColors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToCallStage)) {
            return false;
        } else {
            ToCallStage it = (ToCallStage) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.call, it.call)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.lineColors, it.lineColors);
            }
        }
    }

    @Override
    public final int hashCode() {
        // ToCallStage and IntermediateStage hash the same way; equals still tells them apart by
        // type.
        return this.call.hashCode() * 31 + (this.lineColors == null ? 0 : this.lineColors.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("To(call=");
        builder.append(this.call);
        builder.append(", lineColors=");
        builder.append(this.lineColors);
        builder.append(")");
        return builder.toString();
    }
}
