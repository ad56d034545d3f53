package no.calvadex.mobile.reise.graphql;

import app.graphql.transit.PointsOnLink;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.graphql.type.Mode;

public final class SingleModeTripQuery$Leg {
    public final Object aimedStartTime;
    public final Object aimedEndTime;
    public final Mode mode;
    public final double distance;
    public final PointsOnLink pointsOnLink;

    public SingleModeTripQuery$Leg(Object aimedStartTime, Object aimedEndTime, Mode mode, double distance, PointsOnLink pointsOnLink) {
        this.aimedStartTime = aimedStartTime;
        this.aimedEndTime = aimedEndTime;
        this.mode = mode;
        this.distance = distance;
        this.pointsOnLink = pointsOnLink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleModeTripQuery$Leg)) {
            return false;
        }
        SingleModeTripQuery$Leg leg = (SingleModeTripQuery$Leg) obj;
        if (!Intrinsics.areEqual(this.aimedStartTime, leg.aimedStartTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aimedEndTime, leg.aimedEndTime)) {
            return false;
        }
        // Mode is compared by reference, so it must remain an enum or another type with unique
        // instances.
        if (this.mode != leg.mode) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.hashCode below.
        if (Double.compare(this.distance, leg.distance) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.pointsOnLink, leg.pointsOnLink);
    }

    @Override
    public final int hashCode() {
        // Both times and mode are dereferenced without a null check, so hashCode throws if any of
        // them is null, although equals tolerates nulls.
        int hashCode = (this.mode.hashCode() + ((this.aimedEndTime.hashCode() + (this.aimedStartTime.hashCode() * 31)) * 31)) * 31;
        int hashCode2 = Double.hashCode(this.distance);
        hashCode = (hashCode2 + hashCode) * 31;
        PointsOnLink pointsOnLink = this.pointsOnLink;
        // Only pointsOnLink is treated as nullable and contributes 0 when absent.
        return hashCode + (pointsOnLink == null ? 0 : pointsOnLink.hashCode());
    }

    @Override
    public final String toString() {
        return "Leg(aimedStartTime=" + this.aimedStartTime + ", aimedEndTime=" + this.aimedEndTime + ", mode=" + this.mode + ", distance=" + this.distance + ", pointsOnLink=" + this.pointsOnLink + ')';
    }
}
