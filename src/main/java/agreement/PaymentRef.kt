/*
 * Makes a saved card a ReplacementPaymentRef subclass and also keeps the payment method, the
 * reference and the server's card name as plain JVM fields. The shown name comes from the parent's
 * label logic, and the Intent key is the parent's.
 */
package agreement

import android.content.Context
import app.ticket2.ReplacementPaymentRef
import payment.PaymentMethod

/**
 * A saved card (payment reference) under the names the settings' saved-cards section uses: the
 * same object as app.ticket2.ReplacementPaymentRef (its creator builds this class), with the
 * method, the server id and the card's own name as fields and the shown name as getDisplayName.
 */
class PaymentRef(paymentMethod: PaymentMethod,
                 reference: String,
                 expiryMillis: Long?,
                 originalName: String,
                 customName: String,
                 addedAt: Long,
                 lastUsedAt: Long?) :
    ReplacementPaymentRef(paymentMethod, reference, expiryMillis, originalName, customName, addedAt, lastUsedAt) {

    @JvmField
    val method: PaymentMethod = paymentMethod

    @JvmField
    val paymentId: String = reference

    /** The card's name as the server gave it (e.g. the masked number). */
    @JvmField
    val label: String = originalName

    /** The custom name, else the card's name, else the method's name. */
    fun getDisplayName(context: Context): String = getLabel(context)

    /**
     * Because the key is the parent's, a card put into an Intent under extraKey is found by code
     * that reads ReplacementPaymentRef.key().
     */
    companion object {
        /** The Intent/Bundle key the card travels under (the same as ReplacementPaymentRef's). */
        fun extraKey(): String = ReplacementPaymentRef.key()
    }
}
