/*
 * Parcelable price in cents with an optional discounted price, where null means no discount.
 * writeToParcel writes the base price, a 0 or 1 presence flag, then the discount only when
 * present, so anything reading it back must follow that order. Equality and hash cover both
 * fields.
 */
package app.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;


import kotlin.jvm.internal.Intrinsics;

public final class Price implements Parcelable {

    public final int priceCent; // Non discounted price
    public final Integer discountPriceCent; // null if no discount

    public Price(int priceCent, Integer discountPriceCent) {
        this.priceCent = priceCent;
        this.discountPriceCent = discountPriceCent;
    }

    /**************************************
     ** Parceling
     *************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(priceCent);
        // Example: price 1000 with discount 800 writes 1000, 1, 800; with no discount it writes
        // 1000, 0 and nothing more.
        out.writeInt(discountPriceCent == null ? 0 : 1);
        if (discountPriceCent != null)
            out.writeInt(discountPriceCent);
    }

    public static final Parcelable.Creator<Price> CREATOR = new ParcelCreator(4);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Price)) return false;

        final Price priceDef = (Price) o;

        if (priceCent != priceDef.priceCent) return false;
        if (!Intrinsics.areEqual(discountPriceCent, priceDef.discountPriceCent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(priceCent);
        // A null discount hashes as 0, matching equals, which treats two null discounts as equal.
        result = 31 * result + (discountPriceCent == null ? 0 : discountPriceCent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PriceDef(priceCent=" + priceCent + ", discountPriceCent=" + discountPriceCent + ')';
    }

}
