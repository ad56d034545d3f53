package app.pickup2;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;
import app.ticket2.ThirdPartyLauncherRequest;

/**
 * The creator of ThirdPartyLauncherPurchaseRequest (ItemCreator type 13, read the same way): the
 * action, the launcher request, then the source's name.
 */
public final class ThirdPartyLauncherPurchaseRequestCreator implements Parcelable.Creator<ThirdPartyLauncherPurchaseRequest> {
    @Override
    public ThirdPartyLauncherPurchaseRequest createFromParcel(Parcel source) {
        ActionDef action4 = ActionDef.CREATOR.createFromParcel(source);
        return new ThirdPartyLauncherPurchaseRequest(action4, ThirdPartyLauncherRequest.CREATOR.createFromParcel(source), PurchaseSource.valueOf(source.readString()));
    }

    @Override
    public ThirdPartyLauncherPurchaseRequest[] newArray(int size) {
        return new ThirdPartyLauncherPurchaseRequest[size];
    }
}
