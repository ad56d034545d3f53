/*
 * Receives each PaymentEvent raised by the payment bottom fragment.
 */
package app.payment2;

public interface PaymentBottomFragmentListener {
  void onPaymentBottomFragmentEvent(PaymentEvent event);
}
