/*
 * Represents a stored card that the app charges itself, drawn with the same icon as
 * CreditCardMethod. DirectPaymentMethod fixes setup, pending, selectability, availability and
 * refund behaviour. The constructor's flags reach DirectPaymentMethod but are not passed further
 * up, so enabled, secure and preferred exist only in the fields here.
 */
package payment;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import no.fylkestrafikk.tromsbillett.R;


public final class SavedCardMethod extends DirectPaymentMethod {
    public final PaymentMethodType type;
    public final String name;
    public final String description;
    public final boolean enabled;
    public final boolean secure;
    public final boolean preferred;


    public SavedCardMethod(PaymentMethodType type, String name, String description,
                     boolean enabled, boolean secure, boolean preferred) {
        super(type, name, description, enabled, secure, preferred);
        this.type = type;
        this.name = name;
        this.description = description;
        this.enabled = enabled;
        this.secure = secure;
        this.preferred = preferred;
    }

    @Override
    public PaymentMethodType getType() {
        return type;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isSecure() {
        return secure;
    }

    @Override
    public boolean isPreferred() {
        return preferred;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        // This value is also the info text, because DirectPaymentMethod.getInfo returns
        // getDescription().
        return description;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_credit_card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The write order is type name(), name, description, then the three flags as 1 or 0. A
        // null type throws NullPointerException at the name() call.
        out.writeString(type.name());
        out.writeString(name);
        out.writeString(description);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(secure ? 1 : 0);
        out.writeInt(preferred ? 1 : 0);
    }

    public static final Parcelable.Creator<SavedCardMethod> CREATOR = new ParcelCreator(21);
}
