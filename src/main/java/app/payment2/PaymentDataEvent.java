/*
 * PaymentEvent carrying a PaymentResult payload that is set once at construction.
 */
package app.payment2;

import app.payment3.PaymentResult;

public final class PaymentDataEvent extends PaymentEvent {
  public final PaymentResult payload;

  public PaymentDataEvent(final PaymentResult paymentResult) {
    this.payload = paymentResult;
  }
}
