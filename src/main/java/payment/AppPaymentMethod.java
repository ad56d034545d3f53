package payment;

import android.content.Context;

import no.fylkestrafikk.tromsbillett.R;

/**
 * A base class for payment methods using a mobile app for payment.
 *
 * The app has to be installed, and possibly upgraded, before it can be used.
 */
public abstract class AppPaymentMethod extends PaymentMethod {

    /**
     * Returns an empty string when the app is installed and current, so callers should not expect
     * null.
     */
    @Override
    public final String getInfo(Context context) {
        String info = "";

        // A missing app takes priority over an outdated one.
        if (!this.isAvailable(context)) {
            info = context.getString(R.string.download_required_info);
        }
        else if(this.requiresUpgrade(context))
            info = context.getString(R.string.upgrade_required_info);

        return info;
    }

    @Override
    public final boolean supportsRefund() {
        return false;
    }

    @Override
    public final boolean requiresSetup() {
        return false;
    }

    /**
     * Whether selected payment method can be pending
     *
     * @return Always false
     */
    @Override
    public final boolean isPending() { return false; }

    /**
     * Whether selected payment method can be selected
     *
     * @return Always true
     */
    @Override
    public final boolean isSelectable() {
        return true;
    }

    /**
     * Only type, name and description are kept by the base class; subclasses store any flags
     * themselves.
     */
    public AppPaymentMethod(PaymentMethodType id, String name, String desc) {
        super(id, name, desc);
    }

}
