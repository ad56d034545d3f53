package app.pickup2;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;
import app.ticket2.FindJourneyRequest;

/**
 * The creator of FindJourneyPurchaseRequest: ItemCreator's case 10, moved here verbatim like
 * ThirdPartyLauncherPurchaseRequestCreator (ItemCreator is listed; whoever brings it in deletes
 * case 10 there or points this class's users back at it): the action, the journey request, then the
 * source's name.
 */
public final class FindJourneyPurchaseRequestCreator implements Parcelable.Creator<FindJourneyPurchaseRequest> {
    @Override
    public FindJourneyPurchaseRequest createFromParcel(Parcel source) {
        ActionDef action = ActionDef.CREATOR.createFromParcel(source);
        return new FindJourneyPurchaseRequest(action, FindJourneyRequest.CREATOR.createFromParcel(source), PurchaseSource.valueOf(source.readString()));
    }

    @Override
    public FindJourneyPurchaseRequest[] newArray(int size) {
        return new FindJourneyPurchaseRequest[size];
    }
}
