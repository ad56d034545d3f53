package graphql.adapters;

import app.cards.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for the display front text, which may be null.
 */
public final class DestinationDisplay extends Object {
    public final String frontText;

    public DestinationDisplay(String frontText) {
        this.frontText = frontText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DestinationDisplay)) {
            return false;
        }
        DestinationDisplay destinationDisplay = (DestinationDisplay) other;
        String otherFrontText = destinationDisplay.frontText;

        if (!Intrinsics.areEqual(this.frontText, otherFrontText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String frontText = this.frontText;
        // Null front text hashes to 0 so equals and hashCode stay consistent.
        return frontText == null ? 0 : frontText.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DestinationDisplay(frontText=");
        return StringFormatter.appendValue(sb, this.frontText, ')');
    }
}
