/*
 * A value class around one nullable string. Its equality, hash and text form all come from that
 * string alone.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Points of a leg's path as returned by the server; the string may be null.
 */
public final class PointsOnLink2 {
    public final String points;

    public PointsOnLink2(String points) {
        this.points = points;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointsOnLink2)) return false;
        // areEqual is a null-tolerant equals, so two instances with null points are equal.
        return Intrinsics.areEqual(this.points, ((PointsOnLink2) obj).points);
    }

    public int hashCode() {
        String str = this.points;
        // A null points value hashes to 0, matching equals, which treats two nulls as equal.
        return str == null ? 0 : str.hashCode();
    }

    public String toString() {
        // The printed name has no 2, e.g. "PointsOnLink(points=null)" for a null string.
        return new StringBuilder("PointsOnLink(points=").append(this.points).append(')').toString();
    }
}
