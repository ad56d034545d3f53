package payment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import no.fylkestrafikk.tromsbillett.R;

/**
 * Base class for methods directly doable by the app, without any external requirements.
 */
public abstract class DirectPaymentMethod extends PaymentMethod {
    /**
     * The enabled, secure and preferred arguments are accepted but not stored; subclasses keep
     * their own copies.
     */
    public DirectPaymentMethod(PaymentMethodType type, String name, String desc, boolean enabled,
                        boolean secure, boolean preferred) {
        super(type, name, desc);
    }

    @Override
    public final String getInfo(Context context) {
        // The description of the method is used as its info.
        return getDescription();
    }

    @Override
    public final String getReplaceInfo(Fragment fragment) {
        return fragment.getString(R.string.replace_payment_ref);
    }

    @Override
    public final boolean supportsRefund() {
        return true;
    }

    @Override
    public final boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public final boolean requiresUpgrade(Context context) {
        return false;
    }

    @Override
    public final boolean requiresSetup() {
        return true;
    }

    /**
     * Whether selected payment method can be pending
     *
     * @return Always true
     */
    @Override
    public final boolean isPending() { return true; }

    /**
     * Whether selected payment method can be selected
     *
     * @return Always false
     */
    @Override
    public final boolean isSelectable() {
        return false;
    }
}
