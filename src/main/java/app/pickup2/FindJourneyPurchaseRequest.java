/*
 * Parcelable purchase request that pairs an action definition with a journey search request and
 * the source that started it, taking its owner id from the action. The parcel holds, in order, the
 * action, the journey request and the source's constant name. The reading side has to follow that
 * same order, because a Parcel keeps no field names.
 */
package app.pickup2;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;
import app.purchase.parcel.ItemCreator;
import app.ticket2.FindJourneyRequest;

import kotlin.jvm.internal.Intrinsics;

public final class FindJourneyPurchaseRequest extends ParcelablePurchaseRequest {
    public static final Parcelable.Creator<FindJourneyPurchaseRequest> CREATOR = new ItemCreator(10);
    public final ActionDef action;
    public final FindJourneyRequest findJourneyRequest;
    public final PurchaseSource source;

    public FindJourneyPurchaseRequest(ActionDef actionDef, FindJourneyRequest findJourneyRequest, PurchaseSource purchaseSource) {
        // The owner id is read from actionDef before the checks below, so a null action throws a
        // NullPointerException here.
        super(actionDef.productOwnerId, purchaseSource);
        Intrinsics.checkNotNullParameter(actionDef, "action");
        Intrinsics.checkNotNullParameter(findJourneyRequest, "findJourneyRequest");
        Intrinsics.checkNotNullParameter(purchaseSource, "source");
        this.action = actionDef;
        this.findJourneyRequest = findJourneyRequest;
        this.source = purchaseSource;
    }

    @Override
    public final PurchaseSource getSource() {
        return this.source;
    }

    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.action.writeToParcel(parcel, i);
        // The journey request is written straight after the action; changing this order breaks
        // reading it back.
        this.findJourneyRequest.writeToParcel(parcel, i);
        parcel.writeString(this.source.name());
    }
}
