/*
 * Adapts ChangePasswordFragment.onChangePasswordClicked into a nine-argument function reference.
 * This lets the three password strings, three focus-request values and three update callbacks
 * travel as one function value.
 */
package no.calvadex.mobile.activity.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

class ChangePasswordSubmitReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function9<String, String, String, c1.m_2, c1.m_2, c1.m_2, Function2<*, *, *>, Function2<*, *, *>, Function2<*, *, *>, Unit>, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    /**
     * The receiver must be a ChangePasswordFragment, or the cast throws ClassCastException.
     * Arguments are forwarded in the same order they arrive.
     */
    override fun invoke(currentPassword: String, newPassword: String, confirmNewPassword: String, onCurrentPasswordFocusRequest: c1.m_2, onNewPasswordFocusRequest: c1.m_2, onConfirmNewPasswordFocusRequest: c1.m_2, onCurrentPasswordUpdated: Function2<*, *, *>, onNewPasswordUpdated: Function2<*, *, *>, onConfirmNewPasswordUpdated: Function2<*, *, *>) {
        (this.receiver as ChangePasswordFragment).onChangePasswordClicked(currentPassword, newPassword, confirmNewPassword, onCurrentPasswordFocusRequest, onNewPasswordFocusRequest, onConfirmNewPasswordFocusRequest, onCurrentPasswordUpdated, onNewPasswordUpdated, onConfirmNewPasswordUpdated)
    }
}
