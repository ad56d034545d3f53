/*
 * Groups the data of one payment: the chosen method's data, an optional reference, a payment-site
 * URL and a token, a remember choice, a note and a trace id. An instance is built from explicit
 * values or from a JSON object and travels between components as a Parcel. paymentData and request
 * point to one object. processed and remember are the only fields that can change after
 * construction.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import app.json.ApolloQueries;
import app.pickup2.LocationMerger;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.restful.TraceId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class PaymentInfo implements Parcelable {

    public static final Parcelable.Creator<PaymentInfo> CREATOR = new ItemCreator(19);

    public static final LocationMerger SERIALIZER = new LocationMerger(9, 0);

    public static final String CLASS_TAG = PaymentInfo.class.getName();

    /** The Intent key a saved card's PaymentInfo travels under (next to ReplacementPaymentRef.EXTRA_REFERENCE). */
    public static final app.model.BundleKey EXTRA_INFO = new app.model.BundleKey(CLASS_TAG);
    /** The chosen method's data under the payment controller's name (the same object as request). */
    @NotNull
    public final PaymentMethodData paymentData;
    /** Set once the payment controller has sent this info on, so it is not handled twice. */
    public boolean processed;
    @NotNull
    public final PaymentMethodData request;
    @Nullable
    public final String paymentRef;
    @Nullable
    public final String urlPaymentSite;
    @Nullable
    public final String token;
    public boolean remember;
    @Nullable
    public final String note;
    @NotNull
    public final TraceId traceId;

    public PaymentInfo(
            @NotNull PaymentMethodData request,
            @Nullable String paymentRef,
            @Nullable String urlPaymentSite,
            @Nullable String token,
            boolean remember,
            @Nullable String note,
            @NotNull TraceId traceId
    ) {
        // Both non-null parameters are checked before any field is set, so a null request or
        // traceId fails at once with nothing half-built.
        super();
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.request = request;
        this.paymentData = request;
        this.paymentRef = paymentRef;
        this.urlPaymentSite = urlPaymentSite;
        this.token = token;
        this.remember = remember;
        this.note = note;
        this.traceId = traceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Nests the method data first, then the three strings, remember as 1 or 0, the note and
        // the trace id. processed is not part of the Parcel, so its flag does not travel with a
        // copy.
        request.writeToParcel(out, flags);
        out.writeString(paymentRef);
        out.writeString(urlPaymentSite);
        out.writeString(token);
        out.writeInt(remember ? 1 : 0);
        out.writeString(note);
        traceId.writeToParcel(out, flags);
    }

    /**
     * Each of the three strings is read through optNonBlankStringOrNull. remember stays false and
     * the note null. The trace id is taken from the method data, so this info and its request
     * share one trace.
     */
    public PaymentInfo(PaymentMethodData request, JSONObject json) {
        this(
                request,
                ApolloQueries.optNonBlankStringOrNull(json, "paymentRef"),
                ApolloQueries.optNonBlankStringOrNull(json, "urlPaymentSite"),
                ApolloQueries.optNonBlankStringOrNull(json, "token"),
                false,
                null,
                request.traceId
        );
    }

}
