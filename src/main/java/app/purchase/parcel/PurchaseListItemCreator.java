package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.model.ActionDef;
import helpers.HashCodeHelper;

/**
 * The creator of PurchaseListItem (ItemCreator type 1, moved here verbatim): the sheet type, then
 * the actions.
 */
public final class PurchaseListItemCreator implements Parcelable.Creator<PurchaseListItem> {
    @Override
    public PurchaseListItem createFromParcel(Parcel source) {
                SheetType purchaseType = SheetType.CREATOR.createFromParcel(source);
                int size = source.readInt();
                ArrayList actions = new ArrayList(size);
                int index = 0;
                // readInto returns the next index; the loop stops only when it equals size, so it
                // must advance by one per element.
                while (index != size) {
                    index = HashCodeHelper.readInto(ActionDef.CREATOR, source, actions, index, 1);
                }
                return new PurchaseListItem(purchaseType, actions);
    }

    @Override
    public PurchaseListItem[] newArray(int size) {
        return new PurchaseListItem[size];
    }
}
