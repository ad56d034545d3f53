/*
 * Parcelable product entry holding a product id, a quantity, an active flag and a validity period.
 * writeToParcel writes the two numbers as ints, the flag as 1 or 0, then both timestamps as
 * Serializable objects, so reading back must follow that order.
 */
package app.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import java.time.LocalDateTime;


/**
 * Parcelable product entry with its validity period
 */
public final class Validity implements Parcelable {

    public final int productId;
    public final int quantity;
    public final boolean isActive;
    public final LocalDateTime validFrom;
    public final LocalDateTime validTo;

    public Validity(int productId, int quantity, boolean isActive, LocalDateTime validFrom, LocalDateTime validTo) {
        this.productId = productId;
        this.quantity = quantity;
        this.isActive = isActive;
        this.validFrom = validFrom;
        this.validTo = validTo;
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
        out.writeInt(productId);
        out.writeInt(quantity);
        out.writeInt(isActive ? 1 : 0);
        // Parcel.writeSerializable accepts null, so an unset bound still round-trips as null;
        // LocalDateTime is itself Serializable.
        out.writeSerializable(validFrom);
        out.writeSerializable(validTo);
    }

    public static final Parcelable.Creator<Validity> CREATOR = new ParcelCreator(5);

}
