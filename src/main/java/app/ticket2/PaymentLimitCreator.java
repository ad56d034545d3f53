package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Case 21 (PaymentLimit) of the shared creator app.purchase.parcel.ItemCreator, moved here verbatim
 * while ItemCreator stays listed (R8-merged hub; whoever brings it in deletes case 21 there).
 */
public final class PaymentLimitCreator implements Parcelable.Creator<PaymentLimit> {

    @Override
    public final PaymentLimit createFromParcel(Parcel source) {
                Object datePartsCompanion = PaymentLimit.SERIALIZER;
                int datePart = source.readInt();
                return new PaymentLimit(datePart, source.readInt(), source.readInt(), source.readInt());
    }

    @Override
    public final PaymentLimit[] newArray(int size) {
                return new PaymentLimit[size];
    }
}
