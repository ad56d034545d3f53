package departure;

import hashing.HashCodeHelper;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.model.Capacity;
import no.calvadex.mobile.reise.model.CapacityQuality;

/**
 * Value holder for one departure. Time and quay code are required; capacity and its quality may be
 * null.
 */
public final class DepartureData {
    public final Capacity capacity;
    public final CapacityQuality capacityQuality;
    public final String departureTime;
    public final String quayPublicCode;

    public DepartureData(String departureTime, String quayPublicCode, Capacity capacity, CapacityQuality capacityQuality) {
        Intrinsics.checkNotNullParameter(departureTime, "departureTime");
        Intrinsics.checkNotNullParameter(quayPublicCode, "quayPublicCode");
        this.departureTime = departureTime;
        this.quayPublicCode = quayPublicCode;
        this.capacity = capacity;
        this.capacityQuality = capacityQuality;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DepartureData)) {
            return false;
        }
        DepartureData departureData = (DepartureData) object;
        // Capacity and quality are compared by identity, which matches equals for enum-like values
        // and lets two nulls compare equal.
        return Intrinsics.areEqual(this.departureTime, departureData.departureTime) && Intrinsics.areEqual(this.quayPublicCode, departureData.quayPublicCode) && this.capacity == departureData.capacity && this.capacityQuality == departureData.capacityQuality;
    }

    public final int hashCode() {
        // Hash is built field by field, each step multiplied by 31, and a null capacity or quality
        // adds 0, so equal objects hash alike.
        int hashCode = this.departureTime.hashCode() * 31;
        return (HashCodeHelper.combine(this.quayPublicCode, hashCode, 31) + (this.capacity == null ? 0 : this.capacity.hashCode())) * 31 + (this.capacityQuality != null ? this.capacityQuality.hashCode() : 0);
    }

    public final String toString() {
        return "DepartureData(departureTime=" + this.departureTime + ", quayPublicCode=" + this.quayPublicCode + ", capacity=" + this.capacity + ", capacityQuality=" + this.capacityQuality + ")";
    }
}
