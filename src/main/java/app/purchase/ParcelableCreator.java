package app.purchase;

import helpers.HashCodeHelper;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;
import app.model.ButtonActionItem;

import app.cart.ProfileCounts;
import app.tickets.AssociatedTicket;

import app.products.model.Price;
import app.products.model.ProductTemplateDef;
import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;

import app.provider.RouteTab;

import app.transit.AbstractPickedLocation;
import app.transit.ZoneItem;

import kotlin.jvm.internal.Intrinsics;

import app.ticket.OrderType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import journey.query.DistanceRequest;
import journey.query.JourneySearchState;
import journey.query.ZoneRequest;

import ticket.TicketValidAreaDetails;

/**
 * The purchase models' cases of the shared creator app.parcel2.ParcelableCreator (types 18-24 and
 * 26-28: ProfileCounts, AssociatedTicket, TicketOrder, ListItem, DistanceProfileProduct,
 * ProductTextOverride, RouteAlternative, DistanceRequest, JourneySearchState, ZoneRequest), moved
 * here verbatim under the same name and type numbers so these models build without the other
 * parts' types the shared creator names.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    // Selects which class this creator builds.
    public final int type;

    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel p) {
        switch (this.type) {
            case 18:
                Intrinsics.checkNotNullParameter(p, "parcel");
                int targetCapacity = p.readInt();
                // The stored count is used as the initial capacity; LinkedHashMap keeps the
                // parcel's entry order. A repeated key replaces the earlier value, so the map can
                // end up smaller than the count.
                LinkedHashMap counts = new LinkedHashMap(targetCapacity);
                int i = 0;
                while (i != targetCapacity) {
                    // Each entry is a ListItem key immediately followed by its int count.
                    counts.put((ListItem) ListItem.CREATOR.createFromParcel(p), Integer.valueOf(p.readInt()));
                    i++;
                }
                return new ProfileCounts(counts);

            case 19:
                Intrinsics.checkNotNullParameter(p, "parcel");
                long idToMatch = p.readLong();
                int indexOf = p.readInt();
                int zoneItemCount = p.readInt();
                ArrayList zoneItems = new ArrayList(zoneItemCount);
                for (int zoneIndex = 0; zoneIndex != zoneItemCount; zoneIndex = HashCodeHelper.addFromParcel(ZoneItem.CREATOR, p, zoneItems, zoneIndex, 1)) {}
                // The trailing int is read after the whole list.
                return new AssociatedTicket(idToMatch, indexOf, zoneItems, p.readInt());

            case 20:
                Intrinsics.checkNotNullParameter(p, "parcel");
                DistanceRequest distanceRequest = (DistanceRequest) DistanceRequest.CREATOR.createFromParcel(p);
                // An int flag of 0 means null; otherwise the value follows. Nullable nested
                // objects below use the same flag, some testing != 0 and some == 0, with the same
                // meaning.
                Integer toDate = p.readInt() == 0 ? null : Integer.valueOf(p.readInt());
                RouteAlternative routeAlternative = p.readInt() != 0 ? (RouteAlternative) RouteAlternative.CREATOR.createFromParcel(p) : null;
                int listItemCount = p.readInt();
                ArrayList listItems = new ArrayList(listItemCount);
                for (int listItemIndex = 0; listItemIndex != listItemCount; listItemIndex = HashCodeHelper.addFromParcel(ListItem.CREATOR, p, listItems, listItemIndex, 1)) {}
                return new TicketOrder(distanceRequest, toDate, routeAlternative, listItems);

            case 21:
                Intrinsics.checkNotNullParameter(p, "parcel");
                ProfileDef profileDef = (ProfileDef) ProfileDef.CREATOR.createFromParcel(p);
                ProfileTextDef profileTextDef = (ProfileTextDef) ProfileTextDef.CREATOR.createFromParcel(p);
                int productCount = p.readInt();
                ArrayList products = new ArrayList(productCount);
                for (int productIndex = 0; productIndex != productCount; productIndex = HashCodeHelper.addFromParcel(DistanceProfileProduct.CREATOR, p, products, productIndex, 1)) {}
                return new ListItem(profileDef, profileTextDef, products);

            case 22:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Object productCompanion = DistanceProfileProduct.Companion;
                ProductTemplateDef productTemplateDef = (ProductTemplateDef) ProductTemplateDef.CREATOR.createFromParcel(p);
                int product = p.readInt();
                ProductTextOverride productTextOverride = p.readInt() == 0 ? null : (ProductTextOverride) ProductTextOverride.CREATOR.createFromParcel(p);
                int minutesBeforeDeparture = p.readInt();
                ProfileDef productProfileDef = (ProfileDef) ProfileDef.CREATOR.createFromParcel(p);
                boolean printedClaim = p.readInt() != 0;
                // The ProfileTextDef and the optional Price are read last, inside the constructor
                // call, after printedClaim.
                return new DistanceProfileProduct(productTemplateDef, product, productTextOverride, minutesBeforeDeparture, productProfileDef, printedClaim, (ProfileTextDef) ProfileTextDef.CREATOR.createFromParcel(p), p.readInt() != 0 ? (Price) Price.CREATOR.createFromParcel(p) : null);

            case 23:
                Intrinsics.checkNotNullParameter(p, "parcel");
                return new ProductTextOverride(p.readString(), p.readString(), p.readString(), p.readString(), p.readInt() == 0 ? null : Integer.valueOf(p.readInt()));

            case 24:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // The two locations are polymorphic, so they are read with readParcelable, which
                // stores the class name; the zone item has a fixed type and is read through its
                // creator behind a presence flag.
                return new RouteAlternative(p.readInt(), p.readString(), p.readString(), (AbstractPickedLocation) p.readParcelable(RouteAlternative.class.getClassLoader()), (AbstractPickedLocation) p.readParcelable(RouteAlternative.class.getClassLoader()), p.readInt() != 0 ? (ZoneItem) ZoneItem.CREATOR.createFromParcel(p) : null, p.readInt() != 0);

            case 26:
                Intrinsics.checkNotNullParameter(p, "parcel");
                RouteTab routeTab = RouteTab.valueOf(p.readString());
                // These fields are polymorphic and are read with a class loader; the loader must
                // be able to see their concrete classes.
                ButtonActionItem buttonActionItem = (ButtonActionItem) p.readParcelable(DistanceRequest.class.getClassLoader());
                AbstractPickedLocation fromLocation = (AbstractPickedLocation) p.readParcelable(DistanceRequest.class.getClassLoader());
                AbstractPickedLocation toLocation = (AbstractPickedLocation) p.readParcelable(DistanceRequest.class.getClassLoader());
                ZoneItem requestZoneItem = p.readInt() == 0 ? null : (ZoneItem) ZoneItem.CREATOR.createFromParcel(p);
                boolean requestFlag = p.readInt() != 0;
                OrderType requestOrderType = OrderType.valueOf(p.readString());
                ArrayList requestItems;
                // A flag of 0 means a null list; otherwise a count follows, then that many
                // polymorphic items.
                if (p.readInt() == 0) {
                    requestItems = null;
                } else {
                    int requestItemCount = p.readInt();
                    requestItems = new ArrayList(requestItemCount);
                    for (int requestItemIndex = 0; requestItemIndex != requestItemCount; requestItemIndex++) {
                        requestItems.add(p.readParcelable(DistanceRequest.class.getClassLoader()));
                    }
                }
                return new DistanceRequest(routeTab, buttonActionItem, fromLocation, toLocation, requestZoneItem, requestFlag, requestOrderType, requestItems);

            case 27:
                Intrinsics.checkNotNullParameter(p, "parcel");
                ButtonActionItem journeyAction = (ButtonActionItem) p.readParcelable(JourneySearchState.class.getClassLoader());
                RouteTab journeyTab = RouteTab.valueOf(p.readString());
                AbstractPickedLocation firstLocation = (AbstractPickedLocation) p.readParcelable(JourneySearchState.class.getClassLoader());
                AbstractPickedLocation secondLocation = (AbstractPickedLocation) p.readParcelable(JourneySearchState.class.getClassLoader());
                AbstractPickedLocation thirdLocation = (AbstractPickedLocation) p.readParcelable(JourneySearchState.class.getClassLoader());
                // The optional ticket order and template each carry a leading presence int.
                TicketOrder ticketOrder = p.readInt() == 0 ? null : (TicketOrder) TicketOrder.CREATOR.createFromParcel(p);
                ProductTemplateDef journeyTemplate = p.readInt() == 0 ? null : (ProductTemplateDef) ProductTemplateDef.CREATOR.createFromParcel(p);
                int suggestedDirectConnectionsCount = p.readInt();
                ArrayList journeyZoneItems = null;
                // The zone item list is nullable: a flag, then a count, then the items.
                if (p.readInt() != 0) {
                    int journeyZoneItemCount = p.readInt();
                    journeyZoneItems = new ArrayList(journeyZoneItemCount);
                    int journeyZoneIndex = 0;
                    while (journeyZoneIndex != journeyZoneItemCount) {
                        journeyZoneIndex = HashCodeHelper.addFromParcel(ZoneItem.CREATOR, p, journeyZoneItems, journeyZoneIndex, 1);
                    }
                }
                String direction = p.readString();
                // The direction string comes before the trailing optional zone item.
                return new JourneySearchState(journeyAction, journeyTab, firstLocation, secondLocation, thirdLocation, ticketOrder, journeyTemplate, suggestedDirectConnectionsCount, journeyZoneItems, direction, p.readInt() != 0 ? (ZoneItem) ZoneItem.CREATOR.createFromParcel(p) : null);

            case 28:
                Intrinsics.checkNotNullParameter(p, "parcel");
                int zoneRequestCount = p.readInt();
                ArrayList zoneRequestItems = new ArrayList(zoneRequestCount);
                for (int zoneRequestIndex = 0; zoneRequestIndex != zoneRequestCount; zoneRequestIndex++) {
                    zoneRequestItems.add(p.readParcelable(ZoneRequest.class.getClassLoader()));
                }
                // The mandatory area details and action definition are read before the optional
                // ticket order's flag.
                return new ZoneRequest(zoneRequestItems, (TicketValidAreaDetails) TicketValidAreaDetails.CREATOR.createFromParcel(p), (ActionDef) ActionDef.CREATOR.createFromParcel(p), p.readInt() != 0 ? (TicketOrder) TicketOrder.CREATOR.createFromParcel(p) : null);

            default:
                throw new IllegalArgumentException("No purchase model of type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 18:
                return new ProfileCounts[size];
            case 19:
                return new AssociatedTicket[size];
            case 20:
                return new TicketOrder[size];
            case 21:
                return new ListItem[size];
            case 22:
                return new DistanceProfileProduct[size];
            case 23:
                return new ProductTextOverride[size];
            case 24:
                return new RouteAlternative[size];
            case 26:
                return new DistanceRequest[size];
            case 27:
                return new JourneySearchState[size];
            case 28:
                return new ZoneRequest[size];
            default:
                throw new IllegalArgumentException("No purchase model of type " + this.type);
        }
    }
}
