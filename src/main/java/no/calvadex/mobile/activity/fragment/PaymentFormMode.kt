/*
 * Two form modes carried under one extra key, whose value is the enum's qualified class name.
 */
package no.calvadex.mobile.activity.fragment

/**
 * What the new-payment form is opened for: saving a payment agreement, or picking a payment method
 * that is handed back to the caller.
 */
enum class PaymentFormMode {
    SAVE_AGREEMENT,
    RETURN_PAYMENT_METHOD;

    companion object {
        /** Name of the extra (or argument) that carries the mode. */
        val intentKey: String = PaymentFormMode::class.java.name

        /**
         * key and modeKey both return intentKey; they are static aliases for Java callers.
         */
        @JvmStatic
        fun key(): String = intentKey

        @JvmStatic
        fun modeKey(): String = intentKey
    }
}
