package app.payment3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import payment.PaymentMethod;

/**
 * Case 25 of the shared creator app.parcel2.ParcelableCreator (a payment choice: method, saved,
 * name, description), moved here for SavedPaymentChoice; the hub's case builds the same fields
 * under the name PaymentRequest. Whoever brings the hub in deletes its case 25.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel p) {
        Intrinsics.checkNotNullParameter(p, "parcel");
        return new SavedPaymentChoice((PaymentMethod) p.readParcelable(SavedPaymentChoice.class.getClassLoader()), p.readInt() != 0, p.readString(), p.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedPaymentChoice[size];
    }
}
