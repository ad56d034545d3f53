/*
 * Represents a card payment that the app carries out itself. DirectPaymentMethod fixes the rules
 * for availability, setup, pending, selectability and refund; this class supplies the icon and the
 * stored values. DirectPaymentMethod passes only type, name and description up to PaymentMethod
 * and drops the three flags. The fields here are therefore the only place enabled, secure and
 * preferred are kept.
 */
package payment;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import no.fylkestrafikk.tromsbillett.R;


public final class CreditCardMethod extends DirectPaymentMethod {
    public final PaymentMethodType type;
    public final String name;
    public final String description;
    public final boolean enabled;
    public final boolean secure;
    public final boolean preferred;


    public CreditCardMethod(PaymentMethodType type, String name, String description,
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
        // DirectPaymentMethod.getInfo returns this value, so the description given to the
        // constructor also becomes the method's info text.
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
        // Values go out in a fixed order: the type's name(), name, description, then the flags as
        // 1 or 0. Whatever reads the Parcel must follow the same order.
        out.writeString(type.name());
        out.writeString(name);
        out.writeString(description);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(secure ? 1 : 0);
        out.writeInt(preferred ? 1 : 0);
    }

    public static final Parcelable.Creator<CreditCardMethod> CREATOR = new ParcelCreator(18);
}
