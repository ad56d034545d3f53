package app.payment

import methods.PaymentMethodList

/** What a saved payment reference is read against: the methods of payment the backend offers. */
class ParseContext(@JvmField val methods: PaymentMethodList)
