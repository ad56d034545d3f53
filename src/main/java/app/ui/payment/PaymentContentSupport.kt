/*
 * Read-only extension properties that give payment-model fields other names; each returns the
 * underlying field unchanged, including when it is null.
 */
package app.ui.payment

import app.ticket2.Authentication
import app.ticket2.PaymentInfo
import app.ticket2.PaymentMethodData
import app.ticket2.ReplacementPaymentRef

// PaymentContentLambda's names for the fields of this tree's payment models (request kinds 5 and 7).

/** The method of payment the payment page took. */
val PaymentInfo.methodData: PaymentMethodData get() = paymentData

/** The saved card the new reference replaces, if any. */
val PaymentMethodData.replacementRef: ReplacementPaymentRef? get() = extra

/** The method's credentials (its password). */
val PaymentMethodData.credentials: Authentication? get() = details

/**
 * Exposes the credentials' password under the name newPassword, and is null whenever the password
 * is null.
 */
val Authentication.newPassword: String? get() = password
