/*
 * Immutable pair of color ints with value equality: two instances are equal exactly when both
 * lineColor and textColor match.
 */
package app.transit.drawables;

import helpers.HashCodeHelper;

public final class LineColors {
    public final int lineColor;
    public final int textColor;

    public LineColors(final int lineColor, final int textColor) {
        this.lineColor = lineColor;
        this.textColor = textColor;
    }


    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof LineColors)) return false;
        final LineColors o = (LineColors)other;
        if (lineColor != o.lineColor) return false;
        return textColor == o.textColor;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier mix: lineColor 1 with textColor 2 gives 31 + 2 = 33, and
        // the swapped pair gives 62 + 1 = 63, so field order matters.
        int result = lineColor;
        result = 31 * result + textColor;
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LineColors(lineColor=");
        sb.append(lineColor).append(", textColor=");
        return HashCodeHelper.appendWithSuffix(sb, textColor, ')');
    }
}
