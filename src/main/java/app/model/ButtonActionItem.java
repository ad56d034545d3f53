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
}
