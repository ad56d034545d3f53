package app.ticket2

import payment.PaymentMethod

/** The offered methods of payment and the instance's saved references, read together. */
class PaymentSnapshot(@JvmField val methods: List<PaymentMethod>, @JvmField val refs: List<ReplacementPaymentRef>)
