/*
 * Parcelable description of where a ticket is valid: a zone type, an ordered location list,
 * adjacency and all-zones flags, a zone count and a valid-area string. The constructor also
 * derives first, last and middle locations from the list. equals, hashCode, toString and
 * writeToParcel use only the six constructor values, never the derived fields. writeToParcel
 * writes the zone type name, the locations, both flags as ints, the zone count and the area string
 * in that order, and anything reading the parcel must follow that same order.
 */
package ticket;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.HashCodeHelper;
import app.cards.StringFormatter;
import app.parcel2.ParcelableCreator;
import app.transit.TransitItem;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.ZoneType;
import helpers.ComposeNodeHelper;
import collections.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public final class TicketValidAreaDetails implements Parcelable {
    
    public final ZoneType         zoneType;
    public final List             locations;
    public final TransitItem      firstLocation;
    public final TransitItem      lastLocation;
    public final TransitItem      middleLocation;
    public final  boolean             isAdjacentZones;
    /**
     * These two fields are mutable and take part in equals and hashCode, so changing them changes
     * the object's hash and equality.
     */
    public        boolean             isValidAllZones;
    public        int                 numberOfZones;
    public final  String              validArea;
    /**
     * Static creator field that the Parcelable contract requires for rebuilding instances from a
     * parcel.
     */
    public static final Creator<TicketValidAreaDetails> CREATOR = new ParcelableCreator(29);
    
    public TicketValidAreaDetails(
            final ZoneType zoneType, final List locations,
            final boolean isAdjacentZones, final boolean isValidAllZones,
            final int numberOfZones, final String validArea
    ) {
        Intrinsics.checkNotNullParameter(zoneType, "zoneType");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(validArea, "validArea");
        this.zoneType = zoneType;
        this.locations = locations;
        this.isAdjacentZones = isAdjacentZones;
        this.isValidAllZones = isValidAllZones;
        this.numberOfZones = numberOfZones;
        this.validArea = validArea;
        // Each location read here is cast to TransitItem, so the list must hold TransitItem
        // elements.
        this.firstLocation = (TransitItem) CollectionUtils.first(locations);
        this.lastLocation = (TransitItem) CollectionUtils.last(locations);
        // A middle location exists only when there are exactly three locations. With [A, B, C] it
        // is B, while 2 or 4 locations leave it null.
        this.middleLocation = locations.size() == 3 ? (TransitItem) locations.get(
                1) : null;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TicketValidAreaDetails(zoneType=");
        builder.append(this.zoneType);
        builder.append(", locations=");
        builder.append(this.locations);
        builder.append(", isAdjacentZones=");
        builder.append(this.isAdjacentZones);
        builder.append(", isValidAllZones=");
        builder.append(this.isValidAllZones);
        builder.append(", numberOfZones=");
        builder.append(this.numberOfZones);
        builder.append(", validArea=");
        builder.append(this.validArea);
        builder.append(')');
        return builder.toString();
    }
    
    @Override
    public int hashCode() {
        int result = this.zoneType.hashCode();
        // The list goes through StringFormatter.combineList and the booleans through
        // ComposeNodeHelper.combineBoolean. The hash therefore covers the same six fields that
        // equals compares.
        int combined = StringFormatter.combineList(this.locations, result * 31, 31);
        result = ComposeNodeHelper.combineBoolean(
                this.isAdjacentZones,
                combined,
                31
        );
        combined = ComposeNodeHelper.combineBoolean(this.isValidAllZones, result, 31);
        result = HashCodeHelper.combineInt(this.numberOfZones, combined, 31);
        return result + this.validArea.hashCode();
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TicketValidAreaDetails)) {
            return false;
        } else {
            TicketValidAreaDetails details = (TicketValidAreaDetails) other;
            // The checks run in field order and stop at the first difference. zoneType is compared
            // with != by reference, and the list with Intrinsics.areEqual, which uses List.equals.
            return this.zoneType != details.zoneType ? false : (!Intrinsics.areEqual(
                    this.locations,
                    details.locations
            ) ? false : (this.isAdjacentZones != details.isAdjacentZones ? false : (this.isValidAllZones != details.isValidAllZones ? false : (
                    this.numberOfZones != details.numberOfZones
                    ? false
                    : Intrinsics.areEqual(
                            this.validArea,
                            details.validArea
                    )
            ))));
        }
    }
    
    @Override
    public int describeContents() {
        // Returns 0 to declare that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The zone type is written as its name string, not as an ordinal.
        out.writeString(this.zoneType.name());
        
        // Writes the list size, then each location
        Parcelable location;
        // The loop's update clause writes each location after the body casts it. Every element
        // must therefore implement Parcelable, or the cast throws ClassCastException.
        for (Iterator iterator = HashCodeHelper.listIterator(
                this.locations,
                out
        ); iterator.hasNext(); out.writeParcelable(location, flags)) {
            location = (Parcelable) iterator.next();
        }
        
        // Each boolean goes into the parcel as an int, 1 for true and 0 for false.
        out.writeInt((int) (this.isAdjacentZones ? 1 : 0));
        out.writeInt((int) (this.isValidAllZones ? 1 : 0));
        out.writeInt(this.numberOfZones);
        out.writeString(this.validArea);
    }
    
}
