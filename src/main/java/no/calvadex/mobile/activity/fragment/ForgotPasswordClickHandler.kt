/*
 * A no-argument function reference that forwards to onForgotPasswordButtonClicked on its receiver,
 * which must be a ChangePasswordFragment.
 */
package no.calvadex.mobile.activity.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

class ForgotPasswordClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function0<Unit>, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke() {
        (this.receiver as ChangePasswordFragment).onForgotPasswordButtonClicked()
    }
}
