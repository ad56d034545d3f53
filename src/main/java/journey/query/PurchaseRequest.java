/*
 * Common view of a purchase's route, implemented here by zone-based and distance-based requests,
 * with a shared bundle reader and key.
 */
package journey.query;

import android.os.Parcelable;

import app.model.ButtonActionItem;
import app.pickup2.NewPurchaseDetails;
import app.transit.AbstractPickedLocation;

import ticket.TicketValidAreaDetails;

public interface PurchaseRequest extends Parcelable {
    RequestBundles bundleReader = RequestBundles.INSTANCE;

    /** The key a purchase's route is kept under in its bundle. */
    String BUNDLE_KEY = RequestBundles.CLASS_NAME;

    ButtonActionItem getAction();

    /**
     * Yields a distance request built from the given details, whatever the implementing type.
     */
    DistanceRequest withPurchaseDetails(NewPurchaseDetails newPurchaseDetails);

    AbstractPickedLocation getFromLocation();

    AbstractPickedLocation getToLocation();

    AbstractPickedLocation getViaLocation();

    boolean isZoneBased();

    int getNumberOfZones();

    TicketValidAreaDetails getTicketArea();
}
