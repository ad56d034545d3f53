/*
 * Gathers what a purchase needs (a trace id, the new purchase's details, and optional
 * authentication, payment choice and payment info) and packs it into an Android Bundle. The
 * five-argument constructor sets every field. The mask constructor picks defaults and then
 * delegates to it. toBundle writes the trace id as a plain string, the details as a nested bundle,
 * and the three optional parts as parcelables under keys taken from each type's own key holder.
 */
package app.payment3;

import android.os.Bundle;

import app.pickup2.NewPurchaseDetails;

import no.calvadex.mobile.restful.TraceId;

import app.ticket2.Authentication;
import app.ticket2.Bundleable;
import app.ticket2.PaymentInfo;

import ticket.TraceIdFactory;

import app.transit.EnumCompanion;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRequest implements Bundleable {
    public static final EnumCompanion LOGGER = new EnumCompanion(27, 0);
    public static final String TAG = PurchaseRequest.class.getName();
    public final TraceId traceId;
    public final NewPurchaseDetails purchaseDetails;
    public Authentication paymentMethod;
    public PaymentResult paymentChoice;
    public PaymentInfo extras;

    /**
     * Only traceId and purchaseDetails are null-checked; the other three may be null, and their
     * fields are not final, so they can change after construction.
     */
    public PurchaseRequest(TraceId traceId, NewPurchaseDetails purchaseDetails, Authentication authentication, PaymentResult paymentResult, PaymentInfo paymentInfo) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(purchaseDetails, "newPurchaseDetails");

        this.traceId = traceId;
        this.purchaseDetails = purchaseDetails;
        this.paymentMethod = authentication;
        this.paymentChoice = paymentResult;
        this.extras = paymentInfo;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("t", traceId.value);
        bundle.putBundle(NewPurchaseDetails.CATEGORY_ID.getBundleKey(), purchaseDetails.toBundle());
        // A null optional part is stored as a null parcelable under its key rather than left out.
        bundle.putParcelable(Authentication.SERIALIZER.key(), paymentMethod);
        bundle.putParcelable(PaymentResult.DEFAULT_VALUE.getKey(), this.paymentChoice);
        bundle.putParcelable(PaymentInfo.SERIALIZER.key(), extras);
        return bundle;
    }

    // Set bits in mask select defaults: 1 for a new trace id, 8 for no payment choice.
    public PurchaseRequest(TraceId traceId, NewPurchaseDetails purchaseDetails, SavedPaymentChoice paymentChoice, int mask) {
        // Example: mask 9 sets bits 1 and 8, so a fresh trace id replaces the given one and the
        // choice is dropped; mask 0 keeps both. Authentication and payment info are null on this
        // path.
        this((mask & 1) != 0 ? TraceIdFactory.newTraceId() : traceId, purchaseDetails, null, (mask & 8) != 0 ? null : paymentChoice, null);
    }
}
