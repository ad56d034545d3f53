/*
 * Carries four flags that say whether card, app, invoice and wallet payments are allowed, and can
 * be passed between components as a Parcelable. Options are built either from the four flags
 * directly, or from three flags plus a bitmask. The bitmask can only switch those three off, and
 * it alone sets the wallet flag.
 */
package payment;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import app.transit.EnumCompanion;


public final class PaymentOptions implements Parcelable {

    public final boolean allowCards;
    public final boolean allowApps;
    public final boolean allowInvoice;
    public final boolean allowWallet;

    public PaymentOptions(boolean allowCards, boolean allowApps, boolean allowInvoice, boolean allowWallet) {
        this.allowCards = allowCards;
        this.allowInvoice = allowInvoice;
        this.allowWallet = allowWallet;
        this.allowApps = allowApps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as four ints in parameter order (cards, apps, invoice, wallet), not the
        // constructor's assignment order. The reader must use this order.
        out.writeInt(this.allowCards ? 1 : 0);
        out.writeInt(this.allowApps ? 1 : 0);
        out.writeInt(this.allowInvoice ? 1 : 0);
        out.writeInt(this.allowWallet ? 1 : 0);
    }

    /**
     * Each set bit of {@code defaults} (1, 2, 4) turns the matching flag off; bit 8 decides the wallet flag.
     */
    public PaymentOptions(boolean allowCards, boolean allowApps, boolean allowInvoice, int defaults) {
        // Example: defaults 5 (bits 1 and 4) with all three booleans true gives cards false, apps
        // true, invoice false and wallet false, since 5 & 8 is 0. Defaults 0 keeps the booleans as
        // passed and leaves wallet false.
        this((defaults & 1) != 0 ? false : allowCards, (defaults & 2) != 0 ? false : allowApps,
                (defaults & 4) != 0 ? false : allowInvoice, (defaults & 8) != 0);
    }

    public static final EnumCompanion Companion = new EnumCompanion(2, 0);

    /** The Intent extra the options travel under (PickNewPaymentIntentFactory puts them there). */
    public static String extraKey() {
        return Companion.getIntentKey();
    }

    public static final Creator<PaymentOptions> CREATOR = new ParcelCreator(23);

    public static final String TAG = PaymentOptions.class.getName();
}
