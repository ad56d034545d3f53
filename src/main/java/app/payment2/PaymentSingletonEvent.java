/*
 * PaymentEvent with no data, always shared as the single INSTANCE.
 */
package app.payment2;

public final class PaymentSingletonEvent extends PaymentEvent {
  public static final PaymentSingletonEvent INSTANCE = new PaymentSingletonEvent();
}
