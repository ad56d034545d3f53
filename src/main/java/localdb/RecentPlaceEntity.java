/*
 * Usage record for a place id with a use count and a timestamp. The id is final and non-null,
 * while count and timeStamp can be changed in place. equals and hashCode both cover all three
 * fields, and toString prints them under the TblRecentPlace label.
 */
package localdb;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RecentPlaceEntity {
    
    public final String id;
    /**
     * Changing count or timeStamp changes the results of equals and hashCode. An instance must not
     * be changed while it is stored in a HashSet or used as a HashMap key.
     */
    public int count;
    public long timeStamp;
    
    public RecentPlaceEntity(
            final String id, final int count, final long timeStamp
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.count = count;
        this.timeStamp = timeStamp;
    }
    
    @Override
    public String toString() {
        return "TblRecentPlace(id=" + this.id + ", count=" + this.count + ", timeStamp=" + this.timeStamp + ")";
    }
    
    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        // id is hashed directly since the constructor forbids null. count is mixed in through
        // combineInt, and the timestamp is then added through Long.hashCode.
        result = HashCodeHelper.combineInt(this.count, result * 31, 31);
        return result + Long.hashCode(this.timeStamp);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecentPlaceEntity)) {
            return false;
        } else {
            RecentPlaceEntity that = (RecentPlaceEntity) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (this.count != that.count) {
                return false;
            } else {
                return this.timeStamp == that.timeStamp;
            }
        }
    }
}
