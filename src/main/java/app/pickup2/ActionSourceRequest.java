/*
 * Parcelable purchase request holding an action definition and the source that asked for it, with
 * the owner id read from the action. Its parcel holds the action's own fields followed by the
 * source's constant name, so anything reading it back has to take them in that order.
 */
package app.pickup2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import app.model.ActionDef;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSourceRequest extends ParcelablePurchaseRequest {
    public static final Parcelable.Creator<ActionSourceRequest> CREATOR = new ItemCreator(12);
    public final ActionDef action;
    public final PurchaseSource source;

    public ActionSourceRequest(ActionDef actionDef, PurchaseSource purchaseSource) {
        // Because the superclass call must come first, a null actionDef throws a
        // NullPointerException here, before the named checks.
        super(actionDef.productOwnerId, purchaseSource);
        Intrinsics.checkNotNullParameter(actionDef, "action");
        Intrinsics.checkNotNullParameter(purchaseSource, "source");
        this.action = actionDef;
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
        parcel.writeString(this.source.name());
    }
}
