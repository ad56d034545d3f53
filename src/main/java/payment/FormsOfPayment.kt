package payment

import android.content.Context

/*
 * How a method of payment is paid, as the confirm-purchase screen tells them apart: in a payment
 * app (Vipps), on the card form, needing nothing (free), or otherwise (invoice, PayPal).
 */

/** How a method is paid; [isAvailable] while it can be used on this device. */
sealed class FormOfPayment(open val method: PaymentMethod) {
    open fun isAvailable(context: Context): Boolean = method.isAvailable(context)
}

/** A method paid in another app; usable while that app is installed. */
open class AppPayment(override val method: AppPaymentMethod) : FormOfPayment(method)

/** Vipps: paid in the Vipps app, opened by the payment url. */
class VippsPayment(method: VippsMethod) : AppPayment(method)

/** A card (new or saved), paid on the payment provider's card form. */
class CardPayment(override val method: DirectPaymentMethod) : FormOfPayment(method)

/** Nothing to pay (a free purchase). */
class NoPayment(method: PaymentMethod) : FormOfPayment(method)

/** Paid afterwards (invoice, PayPal): no payment step in the app. */
class OtherPayment(method: PaymentMethod) : FormOfPayment(method)

/** The form of payment of this method. */
fun PaymentMethod.formOfPayment(): FormOfPayment = when (this) {
    is VippsMethod -> VippsPayment(this)
    is AppPaymentMethod -> AppPayment(this)
    is DirectPaymentMethod -> CardPayment(this)
    else -> if (type == PaymentMethodType.FREE) NoPayment(this) else OtherPayment(this)
}

/**
 * Which methods a payment list offers: [newMethodsOnly] leaves saved references out,
 * [usableOnly] leaves out methods the device cannot use now.
 */
class PaymentFilter(val newMethodsOnly: Boolean = false, val usableOnly: Boolean = false) {
    fun accepts(method: PaymentMethod, context: Context): Boolean =
        method.isVisible() && method.isEnabled() && (!newMethodsOnly || method !is SavedCardMethod) &&
            (!usableOnly || method.isUsable(context))
}
