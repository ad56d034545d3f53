package app.payment2;

/**
 * What the payment bottom sheet reports to its host: a picked payment (PaymentDataEvent) or the
 * single no-data event (PaymentSingletonEvent).
 */
public abstract class PaymentEvent {
}
