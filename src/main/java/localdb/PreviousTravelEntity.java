/*
 * Value object for a past trip between two place ids at a long timestamp. The constructor rejects
 * null place ids. equals and hashCode both use fromPlaceId, toPlaceId and timeStamp, and toString
 * prints them under the TblPreviousTravel label.
 */
package localdb;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PreviousTravelEntity {
    
    public final String fromPlaceId;
    public final String toPlaceId;
    public final long   timeStamp;
    
    public PreviousTravelEntity(
            final String fromPlaceId, final String toPlaceId,
            final long timeStamp
    ) {
        Intrinsics.checkNotNullParameter(fromPlaceId, "fromPlaceId");
        Intrinsics.checkNotNullParameter(toPlaceId, "toPlaceId");
        this.fromPlaceId = fromPlaceId;
        this.toPlaceId = toPlaceId;
        this.timeStamp = timeStamp;
    }
    
    @Override
    public String toString() {
        return "TblPreviousTravel(fromPlaceId=" + this.fromPlaceId + ", toPlaceId=" + this.toPlaceId + ", timeStamp=" + this.timeStamp + ")";
    }
    
    @Override
    public int hashCode() {
        // fromPlaceId is hashed without a null check because the constructor rejects null.
        // toPlaceId is then mixed in through combineString.
        int result = this.fromPlaceId.hashCode();
        result = HashCodeHelper.combineString(this.toPlaceId, result * 31, 31);
        // Long.hashCode XORs the high and low 32 bits of the timestamp. For example, a timestamp
        // of 5 contributes 5.
        return result + Long.hashCode(this.timeStamp);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PreviousTravelEntity)) {
            return false;
        } else {
            PreviousTravelEntity that = (PreviousTravelEntity) other;
            if (!Intrinsics.areEqual(
                    this.fromPlaceId,
                    that.fromPlaceId
            )) {
                return false;
            } else if (!Intrinsics.areEqual(this.toPlaceId, that.toPlaceId)) {
                return false;
            } else {
                // The same pair of places at two different timestamps gives two unequal entities.
                return this.timeStamp == that.timeStamp;
            }
        }
    }
}
