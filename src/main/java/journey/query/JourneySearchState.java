/*
 * Holds one route being entered for a purchase and turns it into what pricing needs.
 * hasPendingSelection tells when both ends are known. getTicketArea and getNumberOfZones derive
 * the area from the known zones, the priced order or the picked ends, and withPurchaseDetails
 * builds the DistanceRequest. The stepper state in zoneCount decides, through oneZone, whether the
 * far end is dropped. Most fields are public and mutable, so the card edits one instance in place.
 */
package journey.query;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import app.model.ButtonActionItem;
import app.parcel2.ParcelableCreator;
import app.pickup2.NewPurchaseDetails;
import app.products.model.ProductTemplateDef;
import app.provider.RouteTab;
import app.purchase.TicketOrder;
import app.transit.AbstractPickedLocation;
import app.transit.EnumCompanion;
import app.transit.ZoneItem;
import ticket.TicketValidAreaDetails;

/**
 * The route a new purchase is entered on in the ticket machine's route card (the "EnteredRoute"):
 * the tab, the picked from/to/via places, the zones found for them, the priced order and the
 * chosen template. A fresh purchase starts with only the action and the tab; it counts as
 * zone-based once its zones are known or the route is priced.
 */
public final class JourneySearchState implements PurchaseRequest, Parcelable {
    public static final EnumCompanion Companion = new EnumCompanion(JourneySearchState.class);
    /**
     * Any field added to writeToParcel must be read back at the same point by this creator, or
     * every later field is read from the wrong bytes.
     */
    public static final Parcelable.Creator<JourneySearchState> CREATOR = new ParcelableCreator(27);

    public final ButtonActionItem action;
    /** The route card tab; the card moves it to the first tab the action offers. */
    public RouteTab selectedTab;
    public AbstractPickedLocation fromLocation;
    public AbstractPickedLocation toLocation;
    public AbstractPickedLocation viaLocation;
    /** The priced order for the route (profiles with their products), once the server answered. */
    public TicketOrder selection;
    /** The product template the ticket machine last chose for this route (not parcelled). */
    public ProductTemplateDef options;
    public final ProductTemplateDef productTemplate;
    public final int suggestedDirectConnectionsCount;
    /** The zones the route covers, or null while they are not known. */
    public List<ZoneItem> zones;
    public final String direction;
    public final ZoneItem selectedResultStop;

    public JourneySearchState(ButtonActionItem action, RouteTab selectedTab, AbstractPickedLocation fromLocation,
                              AbstractPickedLocation toLocation, AbstractPickedLocation viaLocation, TicketOrder selection,
                              ProductTemplateDef productTemplate, int suggestedDirectConnectionsCount, List<ZoneItem> zones,
                              String direction, ZoneItem selectedResultStop) {
        // action and selectedTab must be non-null, and a null throws NullPointerException naming
        // the field; every other argument may be null, and the count may be 0.
        this.action = Objects.requireNonNull(action, "action");
        this.selectedTab = Objects.requireNonNull(selectedTab, "selectedTab");
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
        this.viaLocation = viaLocation;
        this.selection = selection;
        this.productTemplate = productTemplate;
        this.suggestedDirectConnectionsCount = suggestedDirectConnectionsCount;
        this.zones = zones;
        this.direction = direction;
        this.selectedResultStop = selectedResultStop;
    }

    /** A fresh route: nothing picked yet on the given tab. */
    public JourneySearchState(ButtonActionItem action, RouteTab selectedTab) {
        this(action, selectedTab, null, null, null, null, null, 0, null, null, null);
    }

    /** A fresh route on the tab the purchase loaders chose. */
    public JourneySearchState(ButtonActionItem action, app.provider.PurchaseMode mode) {
        this(action, mode.getTab());
    }

    /** The route's zones (an extension ticket's zones replace them). */
    public List getStops() {
        // Returns the zones list itself, so changes made through it change this route's zones.
        return zones;
    }

    public void setStops(List stops) {
        this.zones = stops;
    }

    public static String bundleKey() {
        return Companion.bundleKey();
    }

    /** The number of zones entered on the zones tab's stepper, or of a rebuilt route whose zones are not known yet (0: none; not parcelled). */
    public int zoneCount;

    public int getZoneCount() {
        return zoneCount;
    }

    public void setZoneCount(int zoneCount) {
        this.zoneCount = zoneCount;
    }

    public void setFromLocation(AbstractPickedLocation location) {
        this.fromLocation = location;
    }

    public void setToLocation(AbstractPickedLocation location) {
        this.toLocation = location;
    }

    public void setViaLocation(AbstractPickedLocation location) {
        this.viaLocation = location;
    }

    /** The ticket order found for the entered ends (null while none is known). */
    public TicketOrder getSelection() {
        return selection;
    }

    public void applySelection(TicketOrder selection) {
        this.selection = selection;
    }

    /**
     * Both ends are entered, so the route can be sent for its ticket order: from and to on the
     * stops tab; on the zones tab a first zone and either a zone count or a last zone.
     */
    public boolean hasPendingSelection() {
        // Without a first end nothing can be priced, whatever the tab.
        if (fromLocation == null) {
            return false;
        }
        // Example on the zones tab with the stepper: with from set and to and via null, zoneCount
        // 3 gives true, while zoneCount 0 gives false until a last zone is picked. Every other tab
        // needs the to end.
        if (selectedTab == RouteTab.ZONES && action.isZoneStepper()) {
            return zoneCount > 0 || toLocation != null || viaLocation != null;
        }
        return toLocation != null;
    }

    /** An end lies in another owner's zone (the card is then read-only). */
    public boolean hasForeignZone() {
        // instanceof is false for null, so an unset end never counts as foreign.
        return fromLocation instanceof app.transit.ForeignZone || toLocation instanceof app.transit.ForeignZone;
    }

    public ZoneItem getSelectedResultStop() {
        return selectedResultStop;
    }

    @Override
    public ButtonActionItem getAction() {
        return action;
    }

    @Override
    public AbstractPickedLocation getFromLocation() {
        return fromLocation;
    }

    @Override
    public AbstractPickedLocation getToLocation() {
        return toLocation;
    }

    @Override
    public AbstractPickedLocation getViaLocation() {
        return viaLocation;
    }

    /** Zones are known (an extension ticket's), or the backend priced the entered route. */
    @Override
    public boolean isZoneBased() {
        // An empty zones list counts as unknown, so a priced ticket alone can still make the route
        // zone-based.
        return (zones != null && !zones.isEmpty()) || (selection != null && selection.ticket != null);
    }

    @Override
    public int getNumberOfZones() {
        // Example: zones null with a priced ticket whose index is 4 gives 4. Zones null without a
        // ticket falls back to zoneCount. A non-null zones list, even an empty one, gives its
        // size.
        if (zones == null && selection != null && selection.ticket != null) {
            return selection.ticket.getIndex();
        }
        return zones == null ? zoneCount : zones.size();
    }

    /** The known zones, else the zones of the priced route's ends. */
    @Override
    public TicketValidAreaDetails getTicketArea() {
        // A route that is not zone-based gets null here, not an empty area.
        if (!isZoneBased()) {
            return null;
        }
        List area = zones;
        if (area == null || area.isEmpty()) {
            area = new java.util.ArrayList<>();
            // The ends checked are the first end and, unless oneZone holds, the via end when set,
            // else the to end. Example: from in zone A and to in zone B gives [A, B]; to also in A
            // gives [A]; with the stepper at one zone the result is [A] alone.
            for (AbstractPickedLocation end : new AbstractPickedLocation[] {fromLocation, oneZone() ? null : viaLocation != null ? viaLocation : toLocation}) {
                ZoneItem zone = end != null ? end.getPlace() : null;
                // Ends without a place are skipped, and each zone is added once, so the ends never
                // put duplicates into the area.
                if (zone != null && !area.contains(zone.zone)) {
                    area.add(zone.zone);
                }
            }
        }
        // A null direction is sent as an empty string. The zone count comes from getNumberOfZones,
        // not from the size of area.
        return new TicketValidAreaDetails(action.getZoneType(), area, false, false, getNumberOfZones(), direction != null ? direction : "");
    }

    /** The zones tab's stepper is at one zone: the card hides the last zone, so the route is its first zone alone. */
    private boolean oneZone() {
        // zoneCount 0 also counts here, so a fresh stepper is treated as one zone.
        return selectedTab == RouteTab.ZONES && action.isZoneStepper() && zoneCount <= 1;
    }

    @Override
    public DistanceRequest withPurchaseDetails(NewPurchaseDetails newPurchaseDetails) {
        // When oneZone holds, both the to end and the via end are left out, so the request carries
        // the first end only; the via end is passed as its place.
        AbstractPickedLocation via = oneZone() ? null : viaLocation;
        return new DistanceRequest(selectedTab, action, fromLocation, oneZone() ? null : toLocation, via != null ? via.getPlace() : null,
                false, newPurchaseDetails.getTicketType(), zones);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order ParcelableCreator case 27 reads. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcelable ends go through writeParcelable, which records a null itself. The other
        // objects are written behind an int flag, 0 for absent and 1 for present, so the reader
        // knows whether an object follows.
        out.writeParcelable(action, flags);
        out.writeString(selectedTab.name());
        out.writeParcelable(fromLocation, flags);
        out.writeParcelable(toLocation, flags);
        out.writeParcelable(viaLocation, flags);
        if (selection == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            selection.writeToParcel(out, flags);
        }
        if (productTemplate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            productTemplate.writeToParcel(out, flags);
        }
        out.writeInt(suggestedDirectConnectionsCount);
        if (zones == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Zones go as flag, then count, then each zone, so the reader knows how many to read;
            // an empty list is written as present with count 0.
            out.writeInt(zones.size());
            for (ZoneItem zone : zones) {
                zone.writeToParcel(out, flags);
            }
        }
        out.writeString(direction);
        if (selectedResultStop == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            selectedResultStop.writeToParcel(out, flags);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JourneySearchState)) return false;
        JourneySearchState that = (JourneySearchState) o;
        // options and zoneCount take no part in equality or the hash, so two routes differing only
        // in those are equal. Because most compared fields are mutable, setting them changes the
        // route's hash.
        return suggestedDirectConnectionsCount == that.suggestedDirectConnectionsCount
                && action.equals(that.action) && selectedTab == that.selectedTab
                && Objects.equals(fromLocation, that.fromLocation) && Objects.equals(toLocation, that.toLocation)
                && Objects.equals(viaLocation, that.viaLocation) && Objects.equals(selection, that.selection)
                && Objects.equals(productTemplate, that.productTemplate) && Objects.equals(zones, that.zones)
                && Objects.equals(direction, that.direction) && Objects.equals(selectedResultStop, that.selectedResultStop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, selectedTab, fromLocation, toLocation, viaLocation, selection, productTemplate,
                suggestedDirectConnectionsCount, zones, direction, selectedResultStop);
    }

    @Override
    public String toString() {
        // Only the tab and the places are printed; the order, the template and the direction are
        // left out.
        return "JourneySearchState(selectedTab=" + selectedTab + ", from=" + fromLocation + ", to=" + toLocation
                + ", via=" + viaLocation + ", zones=" + zones + ")";
    }
}
