/*
 * Describes a payment method that needs no setup or upgrade, is always available and selectable,
 * is never pending and does not support refunds; its icon and info text come from fixed resources.
 * The constructor passes type, name and description to PaymentMethod. It also keeps them, with the
 * three flags, in public final fields that the getters return. writeToParcel flattens those six
 * fields so that CREATOR can build an AfterPayMethod from a Parcel.
 */
package payment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import no.fylkestrafikk.tromsbillett.R;


public final class AfterPayMethod extends PaymentMethod {
    public final PaymentMethodType type;
    public final String name;
    public final String description;
    public final boolean enabled;
    public final boolean secure;
    public final boolean preferred;

    public AfterPayMethod(PaymentMethodType type, String name, String description,
                   boolean enabled, boolean secure, boolean preferred) {
        super(type, name, description);
        this.type = type;
        this.name = name;
        this.description = description;
        this.enabled = enabled;
        this.secure = secure;
        this.preferred = preferred;
    }

    @Override
    public String getInfo(Context context) {
        // The info text comes from a fixed string resource, so the stored description has no
        // effect on it.
        return context.getString(R.string.free_payment_type_info);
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
        return R.drawable.ic_afterpay;
    }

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
        // A Parcel is read back in the order it was written, so the type's name(), name,
        // description and the three flags (as 1 or 0) have to keep this sequence. A null type
        // throws NullPointerException here.
        out.writeString(type.name());
        out.writeString(name);
        out.writeString(description);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(secure ? 1 : 0);
        out.writeInt(preferred ? 1 : 0);
    }

    public static final Parcelable.Creator<AfterPayMethod> CREATOR = new ParcelCreator(19);
}
