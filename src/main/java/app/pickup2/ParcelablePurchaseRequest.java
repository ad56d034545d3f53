/*
 * Base for purchase requests that are Parcelable. It keeps its own copy of the owner id and
 * returns it from a final getProductOwnerId, so subclasses cannot change it.
 */
package app.pickup2;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParcelablePurchaseRequest extends NewPurchaseRequest implements Parcelable {
    public final int ownerId;

    public ParcelablePurchaseRequest(int i, PurchaseSource purchaseSource) {
        super(i, purchaseSource);
        Intrinsics.checkNotNullParameter(purchaseSource, "source");
        this.ownerId = i;
    }

    @Override
    public final int getProductOwnerId() {
        return this.ownerId;
    }
}
