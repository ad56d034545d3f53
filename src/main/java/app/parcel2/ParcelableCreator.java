/*
 * Rebuilds thirty model classes from an Android Parcel through one Parcelable.Creator, picking the
 * class by the int given to the constructor. A Parcel holds no field names, so createFromParcel
 * must read each class's fields in exactly the order its writer put them; one read out of place
 * shifts every later read and corrupts the object. The same encodings recur: booleans as ints,
 * nullable values behind a presence int, enums as name strings, and lists as a count followed by
 * items. newArray uses the same number-to-class mapping, so the two switches must stay in step.
 */
package app.parcel2;

import helpers.HashCodeHelper;

import payment.PaymentMethod;

import android.os.Parcel;
import android.os.Parcelable;

import app.pickup.PickupStatus;

import app.model.ActionDef;
import app.model.ButtonAction;
import app.model.ButtonActionItem;
import app.model.Cache;
import app.model.CarnetConsumption;
import app.model.PickupCode;
import app.model.PickupStop;
import app.model.PickupZone;
import app.model.RealtimeFavorite;
import app.model.StopEntry;
import app.model.StopInfo;
import app.model.StopPoint;
import app.model.TicketInfo;
import app.model.TicketLevel;
import app.model.TicketStop;
import app.model.TicketZone;
import app.model.Zone;
import app.model.ZoneInfo;

import app.cart.ProfileCounts;
import app.purchase.ListItem;
import app.purchase.ProductTextOverride;
import app.purchase.DistanceProfileProduct;
import app.purchase.RouteAlternative;
import app.purchase.TicketOrder;
import app.tickets.AssociatedTicket;

import app.products.model.Price;
import app.products.model.ProductTemplateDef;
import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;
import app.products.model.SeatSelection;

import app.provider.RouteTab;

import app.transit.AbstractPickedLocation;
import app.transit.ZoneItem;

import app.ticket2.RealtimeDeparture;

import kotlin.jvm.internal.Intrinsics;

import app.ticket.OrderType;
import app.ticket.ZoneType;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import journey.query.DistanceRequest;
import journey.query.JourneySearchState;
import journey.query.ZoneRequest;

import app.payment3.SavedPaymentChoice;

import app.cache.StopUpdateType;

import app.phone.PhoneNumber;

import ticket.TicketValidAreaDetails;

/**
 * Each instance is bound to one target class for its lifetime; DeviceState.CREATOR, for example,
 * is built with 0.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    // Selects which class this creator builds.
    public final int type;

    /**
     * Any int is accepted, and numbers outside 0 to 28 all fall to the default branches and build
     * TicketValidAreaDetails.
     */
    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel p) {
        // Each branch rejects a null parcel before any read. Where reads sit inline as constructor
        // arguments, Java evaluates them left to right, so argument order is parcel order.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Object defaultRegistry = DeviceState.DEFAULT;
                // The device's own fields come first, then the flag int, mirroring
                // DeviceState.writeToParcel.
                return new DeviceState(BackupDevice.CREATOR.createFromParcel(p), p.readInt() != 0);

            case 1:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Object actionDefCompanion = ActionDef.Companion;
                long id = p.readLong();
                int slot = p.readInt();
                boolean selected = p.readInt() != 0;
                boolean pool = p.readInt() != 0;
                boolean attract = p.readInt() != 0;
                // Enum fields are stored by constant name and restored with valueOf, which throws
                // if the name matches no constant, so renaming a constant breaks parcels written
                // under the old name. The two LocalDateTime values come back through Java
                // serialization.
                return new ActionDef(id, slot, selected, pool, attract, TicketLevel.valueOf(p.readString()), ZoneType.valueOf(p.readString()), p.readInt(), p.readInt(), p.readString(), p.readString(), p.readString(), p.readString(), p.readInt(), p.readInt(), p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, (SeatSelection) SeatSelection.CREATOR.createFromParcel(p), p.createStringArrayList(), p.readInt() != 0, p.readInt(), (LocalDateTime) p.readSerializable(), (LocalDateTime) p.readSerializable(), p.readString());

            case 2:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator buttonActionCreator = ButtonAction.CREATOR;
                // SeatSelection is read inline through its own CREATOR, so its fields sit in this
                // record's stream between the three booleans and the string list.
                return new ButtonAction(p.readInt(), ZoneType.valueOf(p.readString()), p.readInt(), p.readString(), p.readInt(), p.readInt(), p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, (SeatSelection) SeatSelection.CREATOR.createFromParcel(p), p.createStringArrayList(), p.readInt() != 0, p.readInt(), p.readString());

            case 3:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // The StopUpdateType is read by name as the second field, between the leading long
                // and the int.
                return new Cache(p.readLong(), StopUpdateType.valueOf(p.readString()), p.readInt(), p.readLong(), p.readString(), p.readString(), p.readString());

            case 4:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // Two ints then two longs, all read inline in argument order.
                return new CarnetConsumption(p.readInt(), p.readInt(), p.readLong(), p.readLong());

            case 5:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // Reads go into locals first because parcel order (id, text, value, time) differs
                // from constructor order (id, value, time, text); moving the reads inline would
                // swap fields.
                int stopInfoId = p.readInt();
                String stopInfoText = p.readString();
                int stopInfoValue = p.readInt();
                long stopInfoTime = p.readLong();
                return new StopInfo(stopInfoId, stopInfoValue, stopInfoTime, stopInfoText);

            case 6:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Object pickupCodeCompanion = PickupCode.COMPANION;
                // PickupStatus is read inline after the first long, and the three enums
                // (OrderType, then ZoneType later) are restored by name.
                return new PickupCode(p.readInt(), p.readString(), p.readString(), p.readLong(), (PickupStatus) PickupStatus.CREATOR.createFromParcel(p), OrderType.valueOf(p.readString()), p.readString(), p.readInt(), p.readInt(), p.readInt() != 0, p.readLong(), p.readLong(), ZoneType.valueOf(p.readString()), p.readInt() != 0, p.readInt(), p.readInt() != 0, p.readString(), p.readString(), p.readString(), p.readString());

            case 7:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator pickupStopCreator = PickupStop.CREATOR;
                // Same layout as TicketStop in case 13: one long, two ints, three strings.
                return new PickupStop(p.readLong(), p.readInt(), p.readInt(), p.readString(), p.readString(), p.readString());

            case 8:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator pickupZoneCreator = PickupZone.CREATOR;
                // The parcel holds id, number, count, name, label, but the constructor takes the
                // name second, so locals hold the values until all five are read; TicketZone in
                // case 14 uses the same scheme.
                long pickupZoneId = p.readLong();
                int pickupZoneNumber = p.readInt();
                int pickupZoneCount = p.readInt();
                String pickupZoneName = p.readString();
                String pickupZoneLabel = p.readString();
                return new PickupZone(pickupZoneId, pickupZoneName, pickupZoneNumber, pickupZoneCount, pickupZoneLabel);

            case 9:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // Nine strings, then two flags, then a counted RealtimeDeparture list, then one
                // last flag.
                String firstText = p.readString();
                String secondText = p.readString();
                String thirdText = p.readString();
                String fourthText = p.readString();
                String fifthText = p.readString();
                String sixthText = p.readString();
                String seventhText = p.readString();
                String eighthText = p.readString();
                String ninthText = p.readString();
                boolean firstFlag = p.readInt() != 0;
                boolean secondFlag = p.readInt() != 0;
                int favoriteEntryCount = p.readInt();
                ArrayList favoriteEntries = new ArrayList(favoriteEntryCount);
                // The index advances to whatever HashCodeHelper.addFromParcel returns and the loop
                // stops when it equals the count; a count of 0 gives an empty list and no item
                // reads, while a negative count makes the ArrayList constructor throw.
                for (int favoriteIndex = 0; favoriteIndex != favoriteEntryCount; favoriteIndex = HashCodeHelper.addFromParcel(RealtimeDeparture.CREATOR, p, favoriteEntries, favoriteIndex, 1)) {}
                // The trailing flag is read only after every list item has been consumed, so it
                // must stay the last argument.
                return new RealtimeFavorite(firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, firstFlag, secondFlag, favoriteEntries, p.readInt() != 0);

            case 10:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // One long, one int, five strings, all inline.
                return new StopPoint(p.readLong(), p.readInt(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString());

            case 11:
                Intrinsics.checkNotNullParameter(p, "parcel");
                int stopEntryId = p.readInt();
                String stopEntryName = p.readString();
                long stopEntryTime = p.readLong();
                // The parcel holds id, name, time, but the constructor takes the name first.
                return new StopEntry(stopEntryName, stopEntryId, stopEntryTime);

            case 12:
                Intrinsics.checkNotNullParameter(p, "parcel");
                int type = p.readInt();
                long used = p.readLong();
                long total = p.readLong();
                OrderType orderType = OrderType.valueOf(p.readString());
                String title = p.readString();
                String subtitle = p.readString();
                int color = p.readInt();
                int icon = p.readInt();
                boolean dual = p.readInt() != 0;
                long seconds = p.readLong();
                long displaySeconds = p.readLong();
                long fromTime = p.readLong();
                long usedUntil = p.readLong();
                long usedFrom = p.readLong();
                long purchased = p.readLong();
                long validFrom = p.readLong();
                long activated = p.readLong();
                long deactivated = p.readLong();
                long issued = p.readLong();
                long issuedUntil = p.readLong();
                ZoneType fromZone = ZoneType.valueOf(p.readString());
                boolean useRemoteTime = p.readInt() != 0;
                int pin = p.readInt();
                boolean pickup = p.readInt() != 0;
                // Stays null unless the presence flag read further down is nonzero.
                ArrayList carnetConsumptions = null;
                ArrayList trainNumbers = p.createStringArrayList();
                String token = p.readString();
                String departureTime = p.readString();
                String arrivalTime = p.readString();
                String rawName = p.readString();
                String name = p.readString();
                // A presence int precedes the value: 0 means null and no long follows, otherwise
                // the next long is the value. For example, ints 1 then long 500 give 500, while a
                // single 0 gives null and the next read is already creation.
                Long expiry = p.readInt() == 0 ? null : Long.valueOf(p.readLong());
                long creation = p.readLong();
                // Same presence scheme as expiry, with an int payload.
                Integer productVersion = p.readInt() == 0 ? null : Integer.valueOf(p.readInt());
                // The Duration comes back through Java serialization.
                Duration minimumValidDuration = (Duration) p.readSerializable();
                // A presence int before the count keeps a null list apart from an empty one: flag
                // 0 gives null, while flag 1 with count 0 gives an empty list.
                if (p.readInt() != 0) {
                    int carnetCount = p.readInt();
                    carnetConsumptions = new ArrayList(carnetCount);
                    for (int carnetIndex = 0; carnetIndex != carnetCount; carnetIndex = HashCodeHelper.addFromParcel(CarnetConsumption.CREATOR, p, carnetConsumptions, carnetIndex, 1)) {}
                }
                return new TicketInfo(type, used, total, orderType, title, subtitle, color, icon, dual, seconds, displaySeconds, fromTime, usedUntil, usedFrom, purchased, validFrom, activated, deactivated, issued, issuedUntil, fromZone, useRemoteTime, pin, pickup, trainNumbers, token, departureTime, arrivalTime, rawName, name, expiry, creation, productVersion, minimumValidDuration, carnetConsumptions);

            case 13:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator ticketStopCreator = TicketStop.CREATOR;
                return new TicketStop(p.readLong(), p.readInt(), p.readInt(), p.readString(), p.readString(), p.readString());

            case 14:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator ticketZoneCreator = TicketZone.CREATOR;
                long ticketZoneId = p.readLong();
                int ticketZoneNumber = p.readInt();
                int ticketZoneCount = p.readInt();
                String ticketZoneName = p.readString();
                String ticketZoneLabel = p.readString();
                return new TicketZone(ticketZoneId, ticketZoneName, ticketZoneNumber, ticketZoneCount, ticketZoneLabel);

            case 15:
                Intrinsics.checkNotNullParameter(p, "parcel");
                return new Zone(p.readLong(), p.readInt(), p.readString(), p.readString(), p.readString());

            case 16:
                Intrinsics.checkNotNullParameter(p, "parcel");
                int zoneInfoId = p.readInt();
                String zoneInfoText = p.readString();
                long zoneInfoTime = p.readLong();
                int zoneInfoValue = p.readInt();
                return new ZoneInfo(zoneInfoId, zoneInfoValue, zoneInfoTime, zoneInfoText);

            case 17:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Object textItemCompanion = PhoneNumber.DEFAULT_SPEC;
                return new PhoneNumber(p.readString());

            case 18:
                Intrinsics.checkNotNullParameter(p, "parcel");
                int targetCapacity = p.readInt();
                // Each entry is a ListItem followed by its int. LinkedHashMap keeps the parcel's
                // entry order, and a repeated key replaces the earlier value, so the map can end
                // up smaller than the count read.
                LinkedHashMap counts = new LinkedHashMap(targetCapacity);
                int i = 0;
                while (i != targetCapacity) {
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
                // A counted ZoneItem list sits between the two leading numbers and the trailing
                // int.
                for (int zoneIndex = 0; zoneIndex != zoneItemCount; zoneIndex = HashCodeHelper.addFromParcel(ZoneItem.CREATOR, p, zoneItems, zoneIndex, 1)) {}
                return new AssociatedTicket(idToMatch, indexOf, zoneItems, p.readInt());

            case 20:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // The DistanceRequest has no presence flag and is always read.
                DistanceRequest distanceRequest = (DistanceRequest) DistanceRequest.CREATOR.createFromParcel(p);
                // Nullable Integer behind a presence int, then a RouteAlternative behind its own
                // flag, then a counted ListItem list.
                Integer toDate = p.readInt() == 0 ? null : Integer.valueOf(p.readInt());
                RouteAlternative routeAlternative = p.readInt() != 0 ? (RouteAlternative) RouteAlternative.CREATOR.createFromParcel(p) : null;
                int listItemCount = p.readInt();
                ArrayList listItems = new ArrayList(listItemCount);
                for (int listItemIndex = 0; listItemIndex != listItemCount; listItemIndex = HashCodeHelper.addFromParcel(ListItem.CREATOR, p, listItems, listItemIndex, 1)) {}
                return new TicketOrder(distanceRequest, toDate, routeAlternative, listItems);

            case 21:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // Profile definition and profile text are always present and come before the
                // product count.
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
                // The text override is optional behind a presence int, while the ProfileDef after
                // it always follows.
                ProductTextOverride productTextOverride = p.readInt() == 0 ? null : (ProductTextOverride) ProductTextOverride.CREATOR.createFromParcel(p);
                int minutesBeforeDeparture = p.readInt();
                ProfileDef productProfileDef = (ProfileDef) ProfileDef.CREATOR.createFromParcel(p);
                boolean printedClaim = p.readInt() != 0;
                // Arguments evaluate left to right, so the ProfileTextDef is read before the
                // optional Price, which ends the record behind its own flag.
                return new DistanceProfileProduct(productTemplateDef, product, productTextOverride, minutesBeforeDeparture, productProfileDef, printedClaim, (ProfileTextDef) ProfileTextDef.CREATOR.createFromParcel(p), p.readInt() != 0 ? (Price) Price.CREATOR.createFromParcel(p) : null);

            case 23:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // Four strings, then an optional Integer behind a presence int.
                return new ProductTextOverride(p.readString(), p.readString(), p.readString(), p.readString(), p.readInt() == 0 ? null : Integer.valueOf(p.readInt()));

            case 24:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // readParcelable reads the class name that writeParcelable stored and resolves it
                // with RouteAlternative's class loader, so any Parcelable subclass of
                // AbstractPickedLocation round-trips, and a location written as null comes back
                // null. The ZoneItem is optional behind a flag.
                return new RouteAlternative(p.readInt(), p.readString(), p.readString(), (AbstractPickedLocation) p.readParcelable(RouteAlternative.class.getClassLoader()), (AbstractPickedLocation) p.readParcelable(RouteAlternative.class.getClassLoader()), p.readInt() != 0 ? (ZoneItem) ZoneItem.CREATOR.createFromParcel(p) : null, p.readInt() != 0);

            case 25:
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator paymentRequestCreator = SavedPaymentChoice.CREATOR;
                // The payment method is read with readParcelable, so its concrete class comes from
                // the parcel rather than a fixed CREATOR.
                return new SavedPaymentChoice((PaymentMethod) p.readParcelable(SavedPaymentChoice.class.getClassLoader()), p.readInt() != 0, p.readString(), p.readString());

            case 26:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // The route tab comes first here, while JourneySearchState in case 27 reads its
                // action item before the tab; the two layouts are not interchangeable.
                RouteTab routeTab = RouteTab.valueOf(p.readString());
                ButtonActionItem buttonActionItem = (ButtonActionItem) p.readParcelable(DistanceRequest.class.getClassLoader());
                AbstractPickedLocation fromLocation = (AbstractPickedLocation) p.readParcelable(DistanceRequest.class.getClassLoader());
                AbstractPickedLocation toLocation = (AbstractPickedLocation) p.readParcelable(DistanceRequest.class.getClassLoader());
                ZoneItem requestZoneItem = p.readInt() == 0 ? null : (ZoneItem) ZoneItem.CREATOR.createFromParcel(p);
                boolean requestFlag = p.readInt() != 0;
                OrderType requestOrderType = OrderType.valueOf(p.readString());
                ArrayList requestItems;
                // A presence int separates a null list (0) from a counted one.
                if (p.readInt() == 0) {
                    requestItems = null;
                } else {
                    int requestItemCount = p.readInt();
                    requestItems = new ArrayList(requestItemCount);
                    for (int requestItemIndex = 0; requestItemIndex != requestItemCount; requestItemIndex++) {
                        // Each item carries its own class name, so the list can hold mixed
                        // Parcelable types. The index goes up by one per item, with no helper.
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
                // The TicketOrder and the template are each optional behind a presence int, then
                // an int count is read even when both are absent.
                TicketOrder ticketOrder = p.readInt() == 0 ? null : (TicketOrder) TicketOrder.CREATOR.createFromParcel(p);
                ProductTemplateDef journeyTemplate = p.readInt() == 0 ? null : (ProductTemplateDef) ProductTemplateDef.CREATOR.createFromParcel(p);
                int suggestedDirectConnectionsCount = p.readInt();
                ArrayList journeyZoneItems = null;
                // The ZoneItem list has its own presence int, so it may be null, empty or filled.
                if (p.readInt() != 0) {
                    int journeyZoneItemCount = p.readInt();
                    journeyZoneItems = new ArrayList(journeyZoneItemCount);
                    int journeyZoneIndex = 0;
                    while (journeyZoneIndex != journeyZoneItemCount) {
                        journeyZoneIndex = HashCodeHelper.addFromParcel(ZoneItem.CREATOR, p, journeyZoneItems, journeyZoneIndex, 1);
                    }
                }
                String direction = p.readString();
                // The direction string is read before the trailing optional ZoneItem, which ends
                // the record.
                return new JourneySearchState(journeyAction, journeyTab, firstLocation, secondLocation, thirdLocation, ticketOrder, journeyTemplate, suggestedDirectConnectionsCount, journeyZoneItems, direction, p.readInt() != 0 ? (ZoneItem) ZoneItem.CREATOR.createFromParcel(p) : null);

            case 28:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // The counted list of Parcelables, each with its class name, comes first, followed
                // by TicketValidAreaDetails and ActionDef, both always present, and then a
                // TicketOrder behind a presence int.
                int zoneRequestCount = p.readInt();
                ArrayList zoneRequestItems = new ArrayList(zoneRequestCount);
                for (int zoneRequestIndex = 0; zoneRequestIndex != zoneRequestCount; zoneRequestIndex++) {
                    zoneRequestItems.add(p.readParcelable(ZoneRequest.class.getClassLoader()));
                }
                return new ZoneRequest(zoneRequestItems, (TicketValidAreaDetails) TicketValidAreaDetails.CREATOR.createFromParcel(p), (ActionDef) ActionDef.CREATOR.createFromParcel(p), p.readInt() != 0 ? (TicketOrder) TicketOrder.CREATOR.createFromParcel(p) : null);

            // Reached for type 29 and for any other number not listed above.
            default:
                Intrinsics.checkNotNullParameter(p, "parcel");
                // The zone type name, then a counted list of Parcelables, then two flags, an int
                // and a string.
                ZoneType areaZoneType = ZoneType.valueOf(p.readString());
                int areaCount = p.readInt();
                ArrayList areaItems = new ArrayList(areaCount);
                for (int areaIndex = 0; areaIndex != areaCount; areaIndex++) {
                    areaItems.add(p.readParcelable(TicketValidAreaDetails.class.getClassLoader()));
                }
                return new TicketValidAreaDetails(areaZoneType, areaItems, p.readInt() != 0, p.readInt() != 0, p.readInt(), p.readString());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives typed arrays for the same classes createFromParcel builds, in the same numbering;
        // a mismatch would make the array's type differ from what createFromParcel returns for
        // that number.
        switch (this.type) {
            case 0:
                return new DeviceState[size];
            case 1:
                return new ActionDef[size];
            case 2:
                return new ButtonAction[size];
            case 3:
                return new Cache[size];
            case 4:
                return new CarnetConsumption[size];
            case 5:
                return new StopInfo[size];
            case 6:
                return new PickupCode[size];
            case 7:
                return new PickupStop[size];
            case 8:
                return new PickupZone[size];
            case 9:
                return new RealtimeFavorite[size];
            case 10:
                return new StopPoint[size];
            case 11:
                return new StopEntry[size];
            case 12:
                return new TicketInfo[size];
            case 13:
                return new TicketStop[size];
            case 14:
                return new TicketZone[size];
            case 15:
                return new Zone[size];
            case 16:
                return new ZoneInfo[size];
            case 17:
                return new PhoneNumber[size];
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
            case 25:
                return new SavedPaymentChoice[size];
            case 26:
                return new DistanceRequest[size];
            case 27:
                return new JourneySearchState[size];
            case 28:
                return new ZoneRequest[size];
            default:
                // As in createFromParcel, every number not listed maps to TicketValidAreaDetails.
                return new TicketValidAreaDetails[size];
        }
    }
}
