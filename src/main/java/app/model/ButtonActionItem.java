package app.model;

import android.os.Parcelable;

import java.util.List;

import app.products.model.SeatSelection;

import app.ticket.ZoneType;

/**
 * Read-only view of a purchase button configuration that can be parcelled.
 */
public interface ButtonActionItem extends Parcelable {

    ModelConstants Companion = ModelConstants.INSTANCE;

    /** The key a purchase's action is kept under in its bundle. */
    String BUNDLE_KEY = ModelConstants.className;

    /** The intent extra the zone map screen reads its action from (PickZoneOnMapCompanion puts it). */
    String extraKey = BUNDLE_KEY;

    /** The zone map's owner: the action's product owner. */
    default int getOwnerId() {
        return getProductOwnerId();
    }

    /** Whether the route card picks zones (location lookups then resolve zones, not stops). */
    default boolean isZone() {
        return isDisplayZoneTabInRouteCard();
    }

    /** The transport sub-modes the pickers' lookups are limited to. */
    default List getZoneIds() {
        return getTransportSubModes();
    }

    /** Whether the list picker limits its destinations (the "dzifj" extra). */
    default boolean isFilterEnabled() {
        return isFilterDestinations();
    }

    int getActionId();

    SeatSelection getModules();

    int getMaxNumberOfZones();

    int getMaxPassengers();

    int getMinNumberOfZones();

    String getName();

    Integer getOptionalId();

    int getProductOwnerId();

    String getTicketMachineInfo();

    List<String> getTransportSubModes();

    ZoneType getZoneType();

    boolean hasFixedZoneCount();

    boolean hasZoneSelection();

    boolean isDisplayStopsTabInRouteCard();

    boolean isDisplayZoneTabInRouteCard();

    boolean isFilterDestinations();

    boolean isValid();

    boolean isZoneStepper();

    /** The ticket machine's cards in order (1 route, 2 travellers, 3 products): the modules. */
    default SeatSelection getSeatSelection() {
        return getModules();
    }

    /** How many travellers one purchase may hold (the ticket machine picks per profile above 1). */
    default int getCount() {
        return getMaxPassengers();
    }
}
