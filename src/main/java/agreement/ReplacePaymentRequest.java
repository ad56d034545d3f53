/*
 * Packs a card replacement as payment-method data whose extra is the saved card being replaced. It
 * adds no behaviour and passes all five arguments unchanged to its parent.
 */
package agreement;

import app.ticket2.Authentication;
import app.ticket2.PaymentMethodData;
import no.calvadex.mobile.restful.TraceId;
import payment.PaymentMethod;

/**
 * The replacement of a saved card (the settings' menu item "replace"): the chosen method's data
 * with the card to replace as its extra, handed to the payment controller (requestReplace).
 */
public final class ReplacePaymentRequest extends PaymentMethodData {
    public ReplacePaymentRequest(PaymentMethod method, Authentication details, PaymentRef extra, TraceId traceId, int defaultsMask) {
        super(method, details, extra, traceId, defaultsMask);
    }
}
