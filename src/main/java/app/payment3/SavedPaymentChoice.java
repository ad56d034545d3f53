/*
 * A payment choice built on a concrete payment method, with a saved flag and an optional name and
 * description. It gives the picker its label, icon and method, and writes itself to a Parcel. The
 * write order is fixed, so whatever reads it back must consume the fields in that same order.
 */
package app.payment3;

import payment.DirectPaymentMethod;
import payment.PaymentMethod;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;
import no.fylkestrafikk.tromsbillett.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * A payment choice backed by a concrete payment method, saved or not.
 */
public final class SavedPaymentChoice extends PaymentResult {
    public static final Parcelable.Creator<SavedPaymentChoice> CREATOR = new ParcelableCreator(25);
    public final PaymentMethod paymentMethod;
    public final boolean saved;
    public final String name;
    public final String description;

    /**
     * Only paymentMethod must be non-null; name and description may be null and are written as
     * they are.
     */
    public SavedPaymentChoice(PaymentMethod paymentMethod, boolean saved, String name, String description) {
        super();
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this.paymentMethod = paymentMethod;
        this.saved = saved;
        this.name = name;
        this.description = description;
    }

    /**
     * Example: an unsaved direct method named Card gives the new_x text, a space, Card, then the
     * not_saved text added with no separator. A saved non-direct method gives its name alone.
     */
    public String getLabel(Context context) {
        StringBuilder sb = new StringBuilder();
        PaymentMethod paymentMethod = this.paymentMethod;
        if (paymentMethod instanceof DirectPaymentMethod) {
            sb.append(context.getString(R.string.new_x));
            sb.append(" ");
        }
        sb.append(paymentMethod.getName());
        if (!this.saved) {
            sb.append(context.getString(R.string.not_saved));
        }
        String readerHost = sb.toString();
        Intrinsics.checkNotNullExpressionValue(readerHost, "toString(...)");
        return readerHost;
    }

    /**
     * The icon is the wrapped method's own icon resource, and isSelectable hands back that same
     * method.
     */
    public int isEnabled() {
        return this.paymentMethod.getIconRes();
    }

    public int describeContents() {
        return 0;
    }

    public PaymentMethod isSelectable() {
        return this.paymentMethod;
    }

    /**
     * Order is method, saved flag as 1 or 0, name, description; changing it breaks reading of
     * parcels written this way.
     */
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.paymentMethod, i);
        out.writeInt(this.saved ? 1 : 0);
        out.writeString(this.name);
        out.writeString(this.description);

    }
}
