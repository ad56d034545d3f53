package journey.query;

import android.os.Parcelable;

import app.model.ButtonActionItem;
import app.pickup2.NewPurchaseDetails;
import app.transit.AbstractPickedLocation;

import ticket.TicketValidAreaDetails;

/**
 * The common shape of a purchase request, whether zone-based or distance-based, so either kind can
 * be stored in and restored from a bundle.
 */
public interface PurchaseRequest extends Parcelable {
    RequestBundles bundleReader = RequestBundles.INSTANCE;

    ButtonActionItem getAction();

    DistanceRequest withPurchaseDetails(NewPurchaseDetails newPurchaseDetails);

    AbstractPickedLocation getFromLocation();

    AbstractPickedLocation getToLocation();

    AbstractPickedLocation getViaLocation();

    boolean isZoneBased();

    int getNumberOfZones();

    TicketValidAreaDetails getTicketArea();
}
