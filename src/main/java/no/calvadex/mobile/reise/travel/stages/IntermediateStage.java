package no.calvadex.mobile.reise.travel.stages;

import app.transit.drawables.LineColors;

import no.calvadex.mobile.reise.model.entur.EstimatedCall;

/**
 * An intermediate stop of a [MiviDor].
 *
 * @property call [EstimatedCall] of the stop.
 * @property lineColors [LineColors] used for the [Line] of the stage.
 */
public final class IntermediateStage extends MiviDor {

    public final EstimatedCall call;
    public final LineColors lineColors;

    /**
     * @param call [EstimatedCall] of the stop.
     * @param lineColors [LineColors] used for the [Line] of the stage.
     */
    public IntermediateStage(EstimatedCall call, LineColors lineColors) {
        // lineColors is not checked and may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        
        this.call = call;
        this.lineColors = lineColors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IntermediateStage)) {
            return false;
        } else {
            IntermediateStage it = (IntermediateStage) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.call, it.call)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.lineColors, it.lineColors);
            }
        }
    }

    @Override
    public final int hashCode() {
        // With call hash 3 and lineColors hash 5, this gives 3*31+5 = 98.
        return this.call.hashCode() * 31 + (this.lineColors == null ? 0 : this.lineColors.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Intermediate(call=");
        builder.append(this.call);
        builder.append(", lineColors=");
        builder.append(this.lineColors);
        builder.append(")");
        return builder.toString();
    }
}
