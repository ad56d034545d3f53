/*
 * Describes a payment method, shown with its own drawable, that is always available and
 * selectable, is never pending, needs no setup or upgrade and does not support refunds. The
 * constructor passes type, name and description to PaymentMethod and also stores them, with the
 * three flags, in public final fields. The getters return those fields directly. writeToParcel
 * flattens the same six fields for CREATOR.
 */
package payment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import no.fylkestrafikk.tromsbillett.R;


public final class PayPalMethod extends PaymentMethod {
    public final PaymentMethodType type;
    public final String name;
    public final String description;
    public final boolean enabled;
    public final boolean secure;
    public final boolean preferred;


    public PayPalMethod(PaymentMethodType type, String name, String description, boolean enabled,
                 boolean secure, boolean preferred) {
        super(type, name, description);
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
    public int getIconRes() {
        return R.drawable.ic_paypal;
    }

    /**
     * The behaviour answers from here down to supportsRefund are constant, so two objects that
     * differ only in their flags still behave the same way here.
     */
    @Override
    public boolean requiresSetup() {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public boolean requiresUpgrade(Context context) {
        return false;
    }

    @Override
    public boolean isPending() { return false; }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean supportsRefund() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Booleans become 1 or 0 ints. Keep this write order in step with whatever reads the
        // Parcel, because Parcel values carry no field names.
        out.writeString(type.name());
        out.writeString(name);
        out.writeString(description);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(secure ? 1 : 0);
        out.writeInt(preferred ? 1 : 0);
    }

    public static final Parcelable.Creator<PayPalMethod> CREATOR = new ParcelCreator(22);
}
