package app.graphql.transit;

import app.cards.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the points string of one leg. It may be null.
 */
public final class PointsOnLink {

    public final String points;

    public PointsOnLink(String points) {
        this.points = points;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointsOnLink)) {
            return false;
        }
        PointsOnLink pointsOnLink = (PointsOnLink) obj;
        return Intrinsics.areEqual(points, pointsOnLink.points);
    }

    @Override
    public final int hashCode() {
        String str = points;
        // A null value hashes to 0, matching equals.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.appendClosing(new StringBuilder("PointsOnLink(points="), points, ')');
    }
}
