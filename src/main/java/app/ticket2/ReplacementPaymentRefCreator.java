package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;

import agreement.PaymentRef;
import payment.PaymentMethod;

/**
 * The creator of ReplacementPaymentRef (app.purchase.parcel.ItemCreator type 22, copied here while
 * that R8-merged hub stays listed, see left-out.md). It reads the fields in the order
 * ReplacementPaymentRef.writeToParcel writes them and builds the saved card under its settings
 * name agreement.PaymentRef, so the screens that cast a parcelled card to PaymentRef get one.
 */
public final class ReplacementPaymentRefCreator implements Parcelable.Creator {
    public final int type;

    public ReplacementPaymentRefCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        Long optionalLong = null;
        Object replacementCompanion = ReplacementPaymentRef.CREATOR;
        PaymentMethod paymentMethod2 = (PaymentMethod) source.readParcelable(ReplacementPaymentRef.class.getClassLoader());
        String refText1 = source.readString();
        // Each optional Long has its own int flag; 0 means null and the long is skipped.
        Long optionalFirst = source.readInt() == 0 ? null : Long.valueOf(source.readLong());
        String refText2 = source.readString();
        String refText3 = source.readString();
        long refLong = source.readLong();
        if (source.readInt() != 0) {
            optionalLong = Long.valueOf(source.readLong());
        }
        return new PaymentRef(paymentMethod2, refText1, optionalFirst, refText2, refText3, refLong, optionalLong);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReplacementPaymentRef[size];
    }
}
