/*
 * Describes a purchase request that is not zone based. It stores a source tab, an action, start
 * and end places, an optional via place, an all-zones flag, an order type and optional ticket
 * areas. Its zone getters return fixed empty answers. It writes itself to a Parcel in a fixed
 * field order that its creator must mirror, and ZoneRequest produces these when purchase details
 * are applied.
 */
package journey.query;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ButtonActionItem;
import app.parcel2.ParcelableCreator;
import app.pickup2.NewPurchaseDetails;
import app.provider.RouteTab;
import app.transit.AbstractPickedLocation;
import app.transit.ZoneItem;

import kotlin.jvm.internal.Intrinsics;

import app.ticket.OrderType;

import java.util.Iterator;
import java.util.List;

import ticket.TicketValidAreaDetails;

public final class DistanceRequest implements PurchaseRequest, Parcelable {
    public static final Parcelable.Creator<DistanceRequest> CREATOR = new ParcelableCreator(26);

    public final ButtonActionItem action;
    public final AbstractPickedLocation fromLocation;
    public final OrderType orderType;
    public final RouteTab sourceTab;
    public final AbstractPickedLocation toLocation;
    public final List ticketAreas;
    public final ZoneItem viaLocation;
    public final boolean validAllZones;

    /**
     * Only sourceTab, action and orderType are checked for null. The places and ticket areas may
     * be null, as they are when ZoneRequest builds an all-zones request.
     */
    public DistanceRequest(RouteTab sourceTab, ButtonActionItem action, AbstractPickedLocation fromLocation, AbstractPickedLocation toLocation, ZoneItem viaLocation, boolean validAllZones, OrderType orderType, List ticketAreas) {
        Intrinsics.checkNotNullParameter(sourceTab, "sourceTab");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(orderType, "orderType");
        this.sourceTab = sourceTab;
        this.action = action;
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
        this.viaLocation = viaLocation;
        this.validAllZones = validAllZones;
        this.orderType = orderType;
        this.ticketAreas = ticketAreas;
    }

    @Override // journey.query.PurchaseRequest
    public ButtonActionItem getAction() {
        return this.action;
    }

    @Override // journey.query.PurchaseRequest
    public AbstractPickedLocation getFromLocation() {
        return this.fromLocation;
    }

    @Override // journey.query.PurchaseRequest
    public int getNumberOfZones() {
        // Fixed at zero, matching isZoneBased returning false and getTicketArea returning null;
        // toString prints these same constants.
        return 0;
    }

    @Override // journey.query.PurchaseRequest
    public TicketValidAreaDetails getTicketArea() {
        return null;
    }

    @Override // journey.query.PurchaseRequest
    public AbstractPickedLocation getToLocation() {
        return this.toLocation;
    }

    @Override // journey.query.PurchaseRequest
    public AbstractPickedLocation getViaLocation() {
        return this.viaLocation;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // journey.query.PurchaseRequest
    public boolean isZoneBased() {
        return false;
    }

    public String toString() {
        return "DistanceRequest(sourceTab=" + this.sourceTab + ", action=" + this.action + ", fromLocation=" + this.fromLocation + ", toLocation=" + this.toLocation + ", viaLocation=" + this.viaLocation + ", isValidAllZones=" + this.validAllZones + ", orderType=" + this.orderType + ", ticketArea=null, numberOfZones=0)";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.sourceTab.name());
        // The start and end go through writeParcelable, which records their class and also handles
        // null. The via place instead uses an explicit 0/1 presence flag before its own fields.
        parcel.writeParcelable(this.action, flags);
        parcel.writeParcelable(this.fromLocation, flags);
        parcel.writeParcelable(this.toLocation, flags);
        ZoneItem zoneItem = this.viaLocation;
        if (zoneItem == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            zoneItem.writeToParcel(parcel, flags);
        }
        parcel.writeInt(this.validAllZones ? 1 : 0);
        // Enums are written by name, so reading them back depends on the constant names staying
        // the same.
        parcel.writeString(this.orderType.name());
        List list = this.ticketAreas;
        // The areas list gets its own presence flag: null writes only 0, while a two-item list
        // writes 1, 2 and then both items.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            parcel.writeParcelable((Parcelable) it.next(), flags);
        }
    }

    @Override // journey.query.PurchaseRequest
    public DistanceRequest withPurchaseDetails(NewPurchaseDetails newPurchaseDetails) {
        Intrinsics.checkNotNullParameter(newPurchaseDetails, "newPurchaseDetails");
        return this;
    }
}
