/*
 * Parcelable that pairs a SheetType with the list of ActionDef entries offered under it.
 */
package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;
import helpers.HashCodeHelper;

import java.util.Iterator;
import java.util.List;

public final class PurchaseListItem extends ItemBase {
    public static final Parcelable.Creator<PurchaseListItem> CREATOR = new ItemCreator(1);

    public final SheetType purchaseType;
    public final List<ActionDef> items;

    public PurchaseListItem(SheetType purchaseType, List items) {
        this.purchaseType = purchaseType;
        this.items = items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order must match ItemCreator type 1, which reads a SheetType, then an int count,
        // then that many ActionDef values; each ActionDef then writes itself in turn.
        this.purchaseType.writeToParcel(out, flags);
        Iterator iterator = HashCodeHelper.parcelIterator(this.items, out);
        while (iterator.hasNext()) {
            ((ActionDef) iterator.next()).writeToParcel(out, flags);
        }
    }
}
