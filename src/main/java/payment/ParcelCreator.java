package payment;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The payment-method cases (18-24) of the shared creator countries.ParcelCreator, copied here
 * out of that R8-merged hub: each payment class's CREATOR is
 * new ParcelCreator(index) in this package.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int index;

    public ParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.index) {
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj8 = CreditCardMethod.CREATOR;
                // All payment method cases share one layout: an enum name, two strings, then three
                // flags.
                PaymentMethodType valueOf2 = PaymentMethodType.valueOf(parcel.readString());
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                boolean z10 = parcel.readInt() != 0;
                boolean z11 = parcel.readInt() != 0;
                boolean z20 = parcel.readInt() != 0;
                return new CreditCardMethod(valueOf2, readString7, readString8, z10, z11, z20);
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj9 = AfterPayMethod.CREATOR;
                PaymentMethodType valueOf3 = PaymentMethodType.valueOf(parcel.readString());
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                boolean z12 = parcel.readInt() != 0;
                boolean z13 = parcel.readInt() != 0;
                boolean z21 = parcel.readInt() != 0;
                return new AfterPayMethod(valueOf3, readString9, readString10, z12, z13, z21);
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj10 = InvoiceMethod.CREATOR;
                PaymentMethodType valueOf4 = PaymentMethodType.valueOf(parcel.readString());
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                boolean z14 = parcel.readInt() != 0;
                boolean z15 = parcel.readInt() != 0;
                boolean z22 = parcel.readInt() != 0;
                return new InvoiceMethod(valueOf4, readString11, readString12, z14, z15, z22);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj11 = SavedCardMethod.CREATOR;
                PaymentMethodType valueOf5 = PaymentMethodType.valueOf(parcel.readString());
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                boolean z16 = parcel.readInt() != 0;
                boolean z17 = parcel.readInt() != 0;
                boolean z23 = parcel.readInt() != 0;
                return new SavedCardMethod(valueOf5, readString13, readString14, z16, z17, z23);
            case 22:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj12 = PayPalMethod.CREATOR;
                PaymentMethodType valueOf6 = PaymentMethodType.valueOf(parcel.readString());
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                boolean z18 = parcel.readInt() != 0;
                boolean z19 = parcel.readInt() != 0;
                boolean z24 = parcel.readInt() != 0;
                return new PayPalMethod(valueOf6, readString15, readString16, z18, z19, z24);
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj13 = PaymentOptions.Companion;
                return new PaymentOptions(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj14 = VippsMethod.CREATOR;
                return new VippsMethod(PaymentMethodType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.index) {
            case 18:
                return new CreditCardMethod[i];
            case 19:
                return new AfterPayMethod[i];
            case 20:
                return new InvoiceMethod[i];
            case 21:
                return new SavedCardMethod[i];
            case 22:
                return new PayPalMethod[i];
            case 23:
                return new PaymentOptions[i];
            default:
                return new VippsMethod[i];
        }
    }
}
