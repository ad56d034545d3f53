package app.pickup2;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;

/**
 * The creator of ActionSourceRequest (ItemCreator type 12, read the same way): the action, then
 * the source's name.
 */
public final class ActionSourceRequestCreator implements Parcelable.Creator<ActionSourceRequest> {
    @Override
    public ActionSourceRequest createFromParcel(Parcel source) {
        ActionDef action3 = ActionDef.CREATOR.createFromParcel(source);
        return new ActionSourceRequest(action3, PurchaseSource.valueOf(source.readString()));
    }

    @Override
    public ActionSourceRequest[] newArray(int size) {
        return new ActionSourceRequest[size];
    }
}
