/*
 * Callback handed a picked ItemBase for a new purchase.
 */
package app.purchase.parcel;

public interface PickListener {
    void onPickedNewPurchase(ItemBase event);
}
