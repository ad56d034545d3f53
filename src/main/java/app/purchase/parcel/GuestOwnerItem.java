/*
 * Wraps a guest ProductOwnerDef as a pickable item. Writing delegates wholly to the owner, and
 * ItemCreator type 0 reads it back through ProductOwnerDef.CREATOR, so both sides match without
 * extra fields.
 */
package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.products.model.ProductOwnerDef;

public final class GuestOwnerItem extends ItemBase {
    public static final Parcelable.Creator<GuestOwnerItem> CREATOR = new ItemCreator(0);
    public final ProductOwnerDef guestOwner;

    public GuestOwnerItem(ProductOwnerDef productOwnerDef) {
        this.guestOwner = productOwnerDef;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        this.guestOwner.writeToParcel(out, flags);
    }
}
