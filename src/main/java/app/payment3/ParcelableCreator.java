package app.payment3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import payment.PaymentMethod;

/**
 * app.parcel2.ParcelableCreator's case 25 (a payment choice: method, saved, name, description; the hub
 * names it PaymentRequest), copied for SavedPaymentChoice, the same object in this package. Whoever
 * brings the hub in deletes this file and restores SavedPaymentChoice's `import app.parcel2.ParcelableCreator;`.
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
