package no.calvadex.mobile.reise.travel.stages;

import app.transit.drawables.LineColors;

import java.util.List;

/**
 * A [MiviDor] representing a transit stage with multiple intermediate stops.
 *
 * @property intermediates List of intermediate stops.
 * @property lineColors [LineColors] used for the [Line] used for transport.
 */
public final class ExpandableStage extends MiviDor {

    /**
     * Both lists come from the caller without copying.
     */
    public final List<MiviDor> intermediates;
    public final LineColors lineColors;
    public final ExpandableState state;

    /**
     * @param intermediates List of intermediate stops.
     * @param lineColors [LineColors] used for the [Line] used for transport.
     * @param state [ExpandableState] indicating the current state of the expandable stage.
     */
    public ExpandableStage(List<MiviDor> intermediates, LineColors lineColors, ExpandableState state) {
        this.intermediates = intermediates;
        this.lineColors = lineColors;
        this.state = state;
    }

    /**
     * Returns a copy of the given [expandable] with the specified [state].
     *
     * @param expandable The [ExpandableStage] to copy.
     * @param state The new [ExpandableState] to set.
     * @return A new [ExpandableStage] with the specified [state].
     */
    public static ExpandableStage withState(ExpandableStage expandable, ExpandableState state) {
        List<MiviDor> intermediates = expandable.intermediates;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intermediates, "intermediates");
        LineColors lineColors = expandable.lineColors;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lineColors, "lineColors");
        return new ExpandableStage(intermediates, lineColors, state);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExpandableStage)) {
            return false;
        } else {
            ExpandableStage stage = (ExpandableStage)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.intermediates, stage.intermediates)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lineColors, stage.lineColors)) {
                return false;
            } else {
                // States are compared by identity, since each constant exists once.
                return this.state == stage.state;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.intermediates.hashCode();
        // lineColors can be null through the constructor and then hashes as 0.
        result = result * 31 + (this.lineColors == null ? 0 : this.lineColors.hashCode());
        return result * 31 + this.state.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Expandable(intermediates=");
        builder.append(this.intermediates);
        builder.append(", lineColors=");
        builder.append(this.lineColors);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(")");
        return builder.toString();
    }
}
