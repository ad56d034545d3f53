/*
 * Parcelable purchase request that pairs an action definition with a third-party launcher request
 * and the source that started it, taking its owner id from the action. writeToParcel writes the
 * action, then the launcher request, then the source's constant name. Reading back must follow
 * that order, since a Parcel stores values only in sequence.
 */
package app.pickup2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import app.model.ActionDef;
import app.ticket2.ThirdPartyLauncherRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdPartyLauncherPurchaseRequest extends ParcelablePurchaseRequest {
    public static final Parcelable.Creator<ThirdPartyLauncherPurchaseRequest> CREATOR = new ItemCreator(13);
    public final ActionDef action;
    public final ThirdPartyLauncherRequest thirdPartyLauncherRequest;
    public final PurchaseSource source;

    public ThirdPartyLauncherPurchaseRequest(ActionDef actionDef, ThirdPartyLauncherRequest thirdPartyLauncherRequest, PurchaseSource purchaseSource) {
        // The owner id is read from actionDef before the checks run, so a null action throws a
        // NullPointerException here.
        super(actionDef.productOwnerId, purchaseSource);
        Intrinsics.checkNotNullParameter(actionDef, "action");
        Intrinsics.checkNotNullParameter(thirdPartyLauncherRequest, "thirdPartyLauncherRequest");
        Intrinsics.checkNotNullParameter(purchaseSource, "source");
        this.action = actionDef;
        this.thirdPartyLauncherRequest = thirdPartyLauncherRequest;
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
        this.thirdPartyLauncherRequest.writeToParcel(parcel, i);
        // The source is stored by its constant name rather than its ordinal.
        parcel.writeString(this.source.name());
    }
}
