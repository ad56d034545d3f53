package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import app.cards.StringFormatter;

/**
 * Points of a leg's path as returned by the server; the string may be null.
 */
public final class PointsOnLink {
    public final String points;

    public PointsOnLink(String points) {
        this.points = points;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointsOnLink)) return false;
        return Intrinsics.areEqual(this.points, ((PointsOnLink) obj).points);
    }

    public int hashCode() {
        String str = this.points;
        // A null points value hashes to 0, matching equals, which treats two nulls as equal.
        return str == null ? 0 : str.hashCode();
    }

    public String toString() {
        return StringFormatter.appendClosing(new StringBuilder("PointsOnLink(points="), this.points, ')');
    }
}
