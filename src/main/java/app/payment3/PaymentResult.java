package app.payment3;

import payment.PaymentMethod;

import android.content.Context;
import android.os.Parcelable;

import app.transit.DataRegistry;

/**
 * Describes a single payment method.
 */
public abstract class PaymentResult implements Parcelable {
    /**
     * The key of this value names the bundle entry that PurchaseRequest.toBundle stores the
     * payment choice under.
     */
    public static final DataRegistry DEFAULT_VALUE = new DataRegistry(27, 0);
    public static final String TAG = PaymentResult.class.getName();

    /** The extra a picked payment goes back under (the pickers' results). */
    public static final String extraKey = TAG;

    public static String resultKey() {
        return extraKey;
    }

    public abstract int isEnabled();

    public abstract PaymentMethod isSelectable();

    public abstract String getLabel(Context context);

    /** The choice's icon (the drawable id isEnabled() gives), as the pickers read it. */
    public int iconRes() {
        return isEnabled();
    }
}
