package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;

import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.activity.fragment.PaymentFormMode;
import payment.PaymentMethod;
import payment.PaymentOptions;

/**
 * The creators of PaymentInfo (type 19), PaymentMethodData (type 20) and PaymentSelection (type 23) of the R8-merged
 * app.purchase.parcel.ItemCreator, copied here while that hub stays listed (see left-out.md); each
 * reads the fields in the order the class's writeToParcel writes them.
 */
public final class PaymentDataCreator implements Parcelable.Creator {
    public final int type;

    public PaymentDataCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 19:
                Object paymentInfoCompanion = PaymentInfo.SERIALIZER;
                PaymentMethodData methodData = PaymentMethodData.CREATOR.createFromParcel(source);
                String infoText1 = source.readString();
                String infoText2 = source.readString();
                String infoText3 = source.readString();
                boolean infoFlag = source.readInt() != 0;
                String infoText4 = source.readString();
                return new PaymentInfo(methodData, infoText1, infoText2, infoText3, infoFlag, infoText4, TraceId.CREATOR.createFromParcel(source));
            case 23:
                Object selectionCompanion = PaymentSelection.COMPANION;
                // Reads the flagged replacement first, then the mode name, then the options, in
                // argument order.
                return new PaymentSelection(source.readInt() != 0 ? ReplacementPaymentRef.CREATOR.createFromParcel(source) : null, PaymentFormMode.valueOf(source.readString()), PaymentOptions.CREATOR.createFromParcel(source));
            default:
                PaymentMethod paymentMethod = (PaymentMethod) source.readParcelable(PaymentMethodData.class.getClassLoader());
                Authentication authentication = source.readInt() == 0 ? null : Authentication.CREATOR.createFromParcel(source);
                return new PaymentMethodData(paymentMethod, authentication, source.readInt() != 0 ? ReplacementPaymentRef.CREATOR.createFromParcel(source) : null, TraceId.CREATOR.createFromParcel(source));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return this.type == 19 ? new PaymentInfo[size] : this.type == 23 ? new PaymentSelection[size] : new PaymentMethodData[size];
    }
}
