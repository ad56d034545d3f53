/*
 * Describes a chosen payment method together with optional authentication details and an optional
 * replacement reference, tagged with a trace id. The data field is derived once, at construction,
 * from the method type's name in lower case. writeToParcel writes a 0 or 1 before each optional
 * part, so a reader can tell whether details and extra follow. data itself is not written.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.restful.TraceId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import payment.PaymentMethod;

public class PaymentMethodData implements Parcelable {
    public static final Parcelable.Creator<PaymentMethodData> CREATOR = new ItemCreator(20);
    @NotNull
    public final PaymentMethod method;
    @Nullable
    public final Authentication details;
    @Nullable
    public final ReplacementPaymentRef extra;

    @NotNull
    public final TraceId traceId;

    /** The key of the method's locally kept agreement (its type name in lower case, as RemovePaymentMethod drops it). */
    @NotNull
    public final String data;

    public PaymentMethodData(@NotNull PaymentMethod method, @Nullable Authentication details, @Nullable ReplacementPaymentRef extra, @NotNull TraceId traceId) {
        super();
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.method = method;
        this.details = details;
        this.extra = extra;
        this.traceId = traceId;
        this.data = method.getType().name().toLowerCase(java.util.Locale.ENGLISH);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.method, flags);
        if (this.details == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.details.writeToParcel(out, flags);
        }

        if (this.extra == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.extra.writeToParcel(out, flags);
        }
        this.traceId.writeToParcel(out, flags);
    }

    /**
     * A mask of 6 sets both bits, so details and extra are both dropped and only method and
     * traceId remain.
     */
    public PaymentMethodData(PaymentMethod method, Authentication details, ReplacementPaymentRef extra, TraceId traceId, int defaultsMask) {
        // Bit 2 of the mask drops details, bit 4 drops extra.
        this(method, (defaultsMask & 2) != 0 ? null : details, (defaultsMask & 4) != 0 ? null : extra, traceId);
    }
}
