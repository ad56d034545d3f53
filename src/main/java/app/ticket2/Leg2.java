package app.ticket2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality compares all four fields, so two legs with the same line and quays but different modes
 * differ.
 */
public final class Leg2 {
    public final QuayToApita fromQuay;
    public final LineRef line;
    public final String mode;
    public final QuayToApita toQuay;

    public Leg2(String mode, LineRef lineRef, QuayToApita fromQuay, QuayToApita toQuay) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        this.line = lineRef;
        this.fromQuay = fromQuay;
        this.toQuay = toQuay;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Leg2)) {
            return false;
        }
        Leg2 leg = (Leg2) obj;
        if (!Intrinsics.areEqual(this.mode, leg.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.line, leg.line)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromQuay, leg.fromQuay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toQuay, leg.toQuay)) {
            return false;
        }
        return true;
    }

    /**
     * The quays are hashed by their id only while equals compares whole quay objects; objects that
     * are equal must still give the same id hash for this to hold.
     */
    public final int hashCode() {
        int iHashCode = this.mode.hashCode() * 31;
        LineRef lineRef = this.line;
        int iHashCode2 = (iHashCode + (lineRef == null ? 0 : lineRef.hashCode())) * 31;
        QuayToApita quayToApita = this.fromQuay;
        int iHashCode3 = (iHashCode2 + (quayToApita == null ? 0 : quayToApita.id.hashCode())) * 31;
        QuayToApita quayToApita2 = this.toQuay;
        return iHashCode3 + (quayToApita2 != null ? quayToApita2.id.hashCode() : 0);
    }

    public final String toString() {
        return "LegToApita(mode=" + this.mode + ", line=" + this.line + ", fromQuay=" + this.fromQuay + ", toQuay=" + this.toQuay + ")";
    }
}
