/*
 * Parcelable bundle of what the pick-payment flow needs: an optional reference to a payment being
 * replaced, the form mode, and the payment options query.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pickup2.LocationMerger;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.activity.fragment.PaymentFormMode;
import payment.PaymentOptions;

public final class PaymentSelection implements Parcelable {
    /**
     * The class's full name serves as both the tag and the extra key, so moving or renaming the
     * class changes the key.
     */
    public static final String TAG = PaymentSelection.class.getName();

    /** The Intent extra the pick-payment screen reads its selection from. */
    public static final String extraKey = TAG;

    @Nullable
    public final ReplacementPaymentRef request;

    @NonNull
    public final PaymentFormMode paymentMode;

    @NonNull
    public final PaymentOptions newPaymentQuery;

    /**
     * Mode and query are checked for null; the replacement reference may be null.
     */
    public PaymentSelection(ReplacementPaymentRef replacementPaymentRef, @NonNull PaymentFormMode pickNewPaymentMode, @NonNull PaymentOptions queryForNewPickPayment) {
        Intrinsics.checkNotNullParameter(pickNewPaymentMode, "pickNewPaymentMode");
        Intrinsics.checkNotNullParameter(queryForNewPickPayment, "queryForNewPickPayment");
        this.request = replacementPaymentRef;
        this.paymentMode = pickNewPaymentMode;
        this.newPaymentQuery = queryForNewPickPayment;
    }

    public static final Parcelable.Creator<PaymentSelection> CREATOR = new ItemCreator(23);

    public static final LocationMerger COMPANION = new LocationMerger(11, 0);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        ReplacementPaymentRef replacementPaymentRef = this.request;
        // A 0/1 presence flag comes before the optional reference so a reader can tell when it was
        // absent.
        if (replacementPaymentRef == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            replacementPaymentRef.writeToParcel(out, flags);
        }
        // The mode is written as its enum constant name, so renaming a PaymentFormMode constant
        // changes what is written.
        out.writeString(this.paymentMode.name());
        this.newPaymentQuery.writeToParcel(out, flags);
    }
}
