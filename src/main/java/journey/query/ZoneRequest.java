/*
 * Describes a zone-based purchase request built from an ordered list of zones and a valid-area
 * description. The constructor derives the start, end and via zones from the list and takes the
 * zone count from the area details. It writes itself to a Parcel field by field.
 * withPurchaseDetails turns it into a DistanceRequest that either covers all zones or keeps the
 * derived places.
 */
package journey.query;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.HashCodeHelper;

import app.model.ActionDef;
import app.model.ButtonActionItem;
import app.parcel2.ParcelableCreator;
import app.pickup2.NewPurchaseDetails;
import app.provider.RouteTab;
import app.purchase.TicketOrder;
import app.transit.AbstractPickedLocation;
import app.transit.DataRegistry;

import kotlin.jvm.internal.Intrinsics;

import app.ticket.OrderType;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ticket.TicketValidAreaDetails;

public final class ZoneRequest implements PurchaseRequest, Parcelable {
    /**
     * Its bundle key is the second one RequestBundles checks when reading a request from a Bundle.
     */
    public static final DataRegistry DEFAULT_ZONE_ROUTE = new DataRegistry(29, 0);
    public static final Parcelable.Creator<ZoneRequest> CREATOR = new ParcelableCreator(28);
    public static final String CLASS_NAME = ZoneRequest.class.getName();

    public final ActionDef action;
    public final TicketOrder extras;
    public final AbstractPickedLocation fromZone;
    public final int numberOfZones;
    public final AbstractPickedLocation toZone;
    public final AbstractPickedLocation viaZone;
    public final List zones;
    public final TicketValidAreaDetails ticketArea;

    /**
     * The list must hold at least one zone, since first and last throw on an empty list; with one
     * zone the start and end are the same element.
     */
    public ZoneRequest(List list, TicketValidAreaDetails ticketArea, ActionDef action, TicketOrder ticketOrder) {
        Intrinsics.checkNotNullParameter(ticketArea, "ticketArea");
        Intrinsics.checkNotNullParameter(action, "action");
        this.zones = list;
        this.ticketArea = ticketArea;
        this.action = action;
        this.extras = ticketOrder;
        this.fromZone = (AbstractPickedLocation) CollectionsKt.first(list);
        this.toZone = (AbstractPickedLocation) CollectionsKt.last(list);
        // With three zones the middle one is the via zone.
        AbstractPickedLocation abstractPickedLocation = list.size() == 3 ? (AbstractPickedLocation) list.get(1) : null;
        this.viaZone = abstractPickedLocation;
        // Taken from the area details, not from the list size, so a two-entry list can still
        // report, say, four zones.
        this.numberOfZones = ticketArea.numberOfZones;
    }

    @Override // journey.query.PurchaseRequest
    public ButtonActionItem getAction() {
        return this.action;
    }

    @Override // journey.query.PurchaseRequest
    public boolean isZoneBased() {
        return true;
    }

    @Override // journey.query.PurchaseRequest
    public int getNumberOfZones() {
        return this.numberOfZones;
    }

    @Override // journey.query.PurchaseRequest
    public AbstractPickedLocation getViaLocation() {
        return this.viaZone;
    }

    @Override // journey.query.PurchaseRequest
    public TicketValidAreaDetails getTicketArea() {
        return this.ticketArea;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // journey.query.PurchaseRequest
    public AbstractPickedLocation getFromLocation() {
        return this.fromZone;
    }

    @Override // journey.query.PurchaseRequest
    public AbstractPickedLocation getToLocation() {
        return this.toZone;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Iterator it = HashCodeHelper.writeSizeAndIterate(this.zones, parcel);
        while (it.hasNext()) {
            parcel.writeParcelable((Parcelable) it.next(), flags);
        }
        // The area and action are written inline without presence flags, so both must be present,
        // which the constructor's null checks ensure; only extras gets a 0/1 flag.
        this.ticketArea.writeToParcel(parcel, flags);
        this.action.writeToParcel(parcel, flags);
        TicketOrder ticketOrder = this.extras;
        if (ticketOrder == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ticketOrder.writeToParcel(parcel, flags);
        }
    }

    @Override // journey.query.PurchaseRequest
    public DistanceRequest withPurchaseDetails(NewPurchaseDetails newPurchaseDetails) {
        Intrinsics.checkNotNullParameter(newPurchaseDetails, "newPurchaseDetails");
        OrderType orderType = newPurchaseDetails.getTicketType();
        // Each converted request is tagged with the zones tab and carries no ticket areas.
        RouteTab routeTab = RouteTab.ZONES;
        // An all-zones area drops the start, end and via places and sets validAllZones.
        if (this.ticketArea.isValidAllZones) {
            return new DistanceRequest(routeTab, this.action, null, null, null, true, orderType, null);
        }
        AbstractPickedLocation place = this.viaZone;
        // Otherwise the start and end zones are kept and the via zone, if any, is replaced by its
        // place, so a two- or four-zone list gives no via.
        return new DistanceRequest(routeTab, this.action, this.fromZone, this.toZone, place != null ? place.getPlace() : null, false, orderType, null);
    }
}
