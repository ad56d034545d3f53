/*
 * Value object for a stored place row with four identity strings, an optional street, four
 * nullable transportation type codes, an int type and a latitude/longitude pair. The constructor
 * rejects a null placeId, name, locality or county. equals compares all twelve fields and hashCode
 * mixes the same twelve in the same order, so equal objects always hash alike. toString prints
 * every field under the TblPlace label.
 */
package localdb;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceEntity {
    
    public final String  placeId;
    public final String  name;
    public final String  locality;
    public final String  county;
    public final String  street;
    /**
     * The four transportation codes are hashed and compared position by position, so two entities
     * holding the same codes in a different order are not equal.
     */
    public final Integer transportationType;
    public final Integer secondaryTransportationType;
    public final Integer thirdTransportationType;
    public final Integer fourthTransportationType;
    public final int     type;
    public final double  latitude;
    public final double  longitude;
    
    public PlaceEntity(
            final String placeId, final String name,
            final String locality, final String county, final String street,
            final Integer transportationType,
            final Integer secondaryTransportationType,
            final Integer thirdTransportationType,
            final Integer fourthTransportationType, final int type,
            final double latitude, final double longitude
    ) {
        // A null in any of these four parameters throws before any field is set. This is what lets
        // hashCode call placeId.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(locality, "locality");
        Intrinsics.checkNotNullParameter(county, "county");
        this.placeId = placeId;
        this.name = name;
        this.locality = locality;
        this.county = county;
        this.street = street;
        this.transportationType = transportationType;
        this.secondaryTransportationType = secondaryTransportationType;
        this.thirdTransportationType = thirdTransportationType;
        this.fourthTransportationType = fourthTransportationType;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
    public String toString() {
        return "TblPlace(placeId=" + this.placeId + ", name=" + this.name + ", locality=" + this.locality + ", county=" + this.county + ", street=" + this.street + ", transportationType=" + this.transportationType + ", secondaryTransportationType=" + this.secondaryTransportationType + ", thirdTransportationType=" + this.thirdTransportationType + ", fourthTransportationType=" + this.fourthTransportationType + ", type=" + this.type + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
    
    @Override
    public int hashCode() {
        // placeId is hashed directly because the constructor forbids null. name, locality and
        // county are then chained through HashCodeHelper.combineString, each taking the previous
        // running value.
        int result = this.placeId.hashCode();
        result = HashCodeHelper.combineString(this.name, result * 31, 31);
        result = HashCodeHelper.combineString(this.locality, result, 31);
        result = HashCodeHelper.combineString(this.county, result, 31);
        int fieldHash;
        String street = this.street;
        if (street == null) {
            fieldHash = 0;
        } else {
            fieldHash = street.hashCode();
        }
        
        // Every nullable field uses the same step: add its hash, or 0 when null, then multiply by
        // 31. Example: a running value of 100 and a street hash of 7 give (100 + 7) * 31 = 3317.
        result = (result + fieldHash) * 31;
        Integer transport = this.transportationType;
        if (transport == null) {
            fieldHash = 0;
        } else {
            fieldHash = transport.hashCode();
        }
        
        result = (result + fieldHash) * 31;
        transport = this.secondaryTransportationType;
        if (transport == null) {
            fieldHash = 0;
        } else {
            fieldHash = transport.hashCode();
        }
        
        result = (result + fieldHash) * 31;
        transport = this.thirdTransportationType;
        if (transport == null) {
            fieldHash = 0;
        } else {
            fieldHash = transport.hashCode();
        }
        
        result = (result + fieldHash) * 31;
        transport = this.fourthTransportationType;
        if (transport == null) {
            fieldHash = 0;
        } else {
            fieldHash = transport.hashCode();
        }
        
        result = (result + fieldHash) * 31;
        // type is mixed in through combineInt before the two coordinates, keeping the hash order
        // identical to the field order used in equals.
        result = HashCodeHelper.combineInt(this.type, result, 31);
        // Double.hashCode folds the coordinate's 64-bit pattern into an int. It agrees with the
        // Double.compare test in equals, so NaN hashes consistently and 0.0 and -0.0 hash
        // differently.
        result = (Double.hashCode(this.latitude) + result) * 31;
        return Double.hashCode(this.longitude) + result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaceEntity)) {
            return false;
        } else {
            PlaceEntity that = (PlaceEntity) other;
            // The string and Integer fields use Intrinsics.areEqual, which compares Integer values
            // by equals rather than by reference and treats two nulls as equal.
            if (!Intrinsics.areEqual(this.placeId, that.placeId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.locality, that.locality)) {
                return false;
            } else if (!Intrinsics.areEqual(this.county, that.county)) {
                return false;
            } else if (!Intrinsics.areEqual(this.street, that.street)) {
                return false;
            } else if (!Intrinsics.areEqual(this.transportationType, that.transportationType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.secondaryTransportationType, that.secondaryTransportationType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thirdTransportationType, that.thirdTransportationType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fourthTransportationType, that.fourthTransportationType)) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, that.longitude) == 0;
            }
        }
    }
}
