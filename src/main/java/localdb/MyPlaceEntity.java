/*
 * Value object for a saved place row: a nullable id, a required name, an optional place id and an
 * optional list position. equals compares all four fields in declaration order and hashCode mixes
 * the same four, so equal objects hash alike. toString prints them under the TblMyPlace label.
 */
package localdb;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MyPlaceEntity {
    
    public final Long    id;
    public final String  name;
    public final String  placeId;
    public final Integer listPosition;
    
    public MyPlaceEntity(
            final Long id, final String name, final String placeId,
            final Integer listPosition
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.placeId = placeId;
        this.listPosition = listPosition;
    }
    
    public MyPlaceEntity(final Long id, final String name, final String placeId) {
        // The three-argument form fills listPosition with the value 5.
        this(id, name, placeId, Integer.valueOf(5));
    }
    
    @Override
    public String toString() {
        return "TblMyPlace(id=" + this.id + ", name=" + this.name + ", placeId=" + this.placeId + ", listPosition=" + this.listPosition + ")";
    }
    
    @Override
    public int hashCode() {
        // A null id, placeId or listPosition contributes 0 instead of throwing. The name, which
        // the constructor forbids to be null, is mixed in through HashCodeHelper.combineString.
        int result = this.id == null ? 0 : this.id.hashCode();
        result = HashCodeHelper.combineString(this.name, result * 31, 31);
        int fieldHash;
        if (this.placeId == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.placeId.hashCode();
        }
        
        // Adds the placeId hash, then multiplies by 31 before listPosition is added. Example: a
        // running value of 10 and a placeId hash of 2 give (10 + 2) * 31 = 372.
        result = (result + fieldHash) * 31;
        if (this.listPosition != null) {
            fieldHash = this.listPosition.hashCode();
        } else {
            fieldHash = 0;
        }
        
        return result + fieldHash;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MyPlaceEntity)) {
            return false;
        } else {
            MyPlaceEntity that = (MyPlaceEntity) other;
            // Intrinsics.areEqual is null-safe and treats two nulls as equal, so two entities with
            // a null id and otherwise equal fields are equal.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.placeId, that.placeId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.listPosition, that.listPosition);
            }
        }
    }
}
