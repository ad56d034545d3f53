/*
 * Identifies a line by a required id and an optional authority id, with equality and hashing over
 * both.
 */
package app.ticket2;

import app.cards.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class LineRef {
    public final String authorityId;
    public final String lineId;

    /**
     * The id must be non-null while the authority id may be null; equals treats two null authority
     * ids as matching.
     */
    public LineRef(String id, String authorityId) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.lineId = id;
        this.authorityId = authorityId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineRef)) {
            return false;
        }
        LineRef lineRef = (LineRef) obj;
        if (!Intrinsics.areEqual(this.lineId, lineRef.lineId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorityId, lineRef.authorityId)) {
            return false;
        }
        return true;
    }

    /**
     * The authority id may be null, in which case it contributes zero to the hash.
     */
    public final int hashCode() {
        // For id "A" and no authority the result is 0 + 65*31 = 2015.
        return (this.authorityId == null ? 0 : this.authorityId.hashCode()) + (this.lineId.hashCode() * 31);
    }

    public final String toString() {
        // The text starts with "LineToApita(id=", and appendAndClose adds the authority id and the
        // closing bracket.
        StringBuilder builder = new StringBuilder("LineToApita(id=");
        builder.append(this.lineId);
        builder.append(", authorityId=");
        return StringFormatter.appendAndClose(builder, this.authorityId, ')');
    }
}
