/*
 * Builds one PurchaseRequest at construction from the new purchase details and keeps it. When the
 * price is 0 cents, the request gets a preset free payment option. Otherwise it gets no payment
 * option. The two paths also pass different numbers, 20 and 28.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.pickup2.NewPurchaseDetails;

import purchase.PaymentOption;
import purchase.PurchaseRequest;

import no.calvadex.mobile.restful.TraceId;

import payment.AfterPayMethod;
import payment.PaymentMethodType;

public final class PurchaseDetailsViewModel extends ViewModel {
    public final PurchaseRequest purchaseInfo;

    public PurchaseDetailsViewModel(NewPurchaseDetails newPurchaseDetails) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPurchaseDetails, "newPurchaseDetails");
        TraceId traceId = newPurchaseDetails.getTraceId();
        int amount = no.calvadex.mobile.activity.fragment.ConfirmPurchaseSupportKt.getPrice(newPurchaseDetails).priceCent;
        PurchaseRequest purchaseInfo;
        // Only an exact price of 0 takes the free path, so a price of 1 cent already builds a
        // request with no payment option.
        if(amount == 0) {
            AfterPayMethod paymentMethod = new AfterPayMethod(PaymentMethodType.FREE, "Free", "Free", true, true, true);
            PaymentOption paymentOption = new PaymentOption(paymentMethod, true, null, null);
            purchaseInfo = new PurchaseRequest(traceId, newPurchaseDetails, paymentOption, 20);
        } else {
            purchaseInfo = new PurchaseRequest(traceId, newPurchaseDetails, null, 28);
        }

        this.purchaseInfo = purchaseInfo;
    }
}
