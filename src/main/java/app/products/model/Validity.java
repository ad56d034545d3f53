package app.products.model;

import android.os.Parcel;
import android.os.Parcelable;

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

    /**
     * The field order written here is the order the creator has to read them back in.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(productId);
        out.writeInt(quantity);
        // Booleans go into the parcel as ints, 1 for true and 0 for false.
        out.writeInt(isActive ? 1 : 0);
        // Dates are written as Serializable values, and null dates pass through.
        out.writeSerializable(validFrom);
        out.writeSerializable(validTo);
    }

    public static final Parcelable.Creator<Validity> CREATOR = new Creator();

    /** Case 5 of countries.ParcelCreator, as this class's own creator. */
    static final class Creator implements Parcelable.Creator<Validity> {
        @Override
        public Validity createFromParcel(Parcel p) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "parcel");
            return new Validity(p.readInt(), p.readInt(), p.readInt() != 0, (LocalDateTime) p.readSerializable(), (LocalDateTime) p.readSerializable());
        }

        @Override
        public Validity[] newArray(int size) {
            return new Validity[size];
        }
    }
}
