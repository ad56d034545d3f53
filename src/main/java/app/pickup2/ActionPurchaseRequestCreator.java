package app.pickup2;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;

/**
 * The creator of ActionPurchaseRequest (ItemCreator type 11, read the same way): the action, then the source's
 * name.
 */
public final class ActionPurchaseRequestCreator implements Parcelable.Creator<ActionPurchaseRequest> {
    @Override
    public ActionPurchaseRequest createFromParcel(Parcel source) {
        ActionDef action2 = ActionDef.CREATOR.createFromParcel(source);
        return new ActionPurchaseRequest(action2, PurchaseSource.valueOf(source.readString()));
    }

    @Override
    public ActionPurchaseRequest[] newArray(int size) {
        return new ActionPurchaseRequest[size];
    }
}
