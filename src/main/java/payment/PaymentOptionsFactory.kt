/*
 * Gives Kotlin callers a named-argument factory for PaymentOptions, exposed to Java as
 * PaymentOptionsFactory.
 */
@file:JvmName("PaymentOptionsFactory")
package payment

/**
 * Calling through this private alias reaches the class's constructor rather than the same-named
 * function below.
 */
private typealias PaymentOptionsClass = PaymentOptions

/**
 * PaymentOptions by named arguments (its Java constructor takes them positionally). The defaults
 * are the ones the constructor's default mask gives: a left-out kind is not allowed, the wallet is.
 * (Nullable parameters keep its signature apart from the constructor's; null counts as left out.)
 */
fun PaymentOptions(
    allowCards: Boolean? = false,
    allowApps: Boolean? = false,
    allowInvoice: Boolean? = false,
    allowWallet: Boolean? = true
): PaymentOptions = PaymentOptionsClass(allowCards ?: false, allowApps ?: false, allowInvoice ?: false, allowWallet ?: true)
