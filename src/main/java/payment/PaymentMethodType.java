/*
 * Enumerates the payment method names the server sends, with a lookup that tolerates unknown
 * names.
 */
package payment;

/**
 * A method of payment as the server names it ("methodOfPayment"). FREE is used for purchases
 * that cost nothing.
 */
public enum PaymentMethodType {
    ApplePay,
    Invoice,
    CreditCard,
    NewCreditCard,
    FREE;

    /** The type with this name, or null when the server sends a method this app does not know. */
    public static PaymentMethodType fromNameOrNull(String name) {
        // Exact, case-sensitive name match; a null or unmatched name gives null instead of the
        // exception valueOf would throw.
        for (PaymentMethodType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
