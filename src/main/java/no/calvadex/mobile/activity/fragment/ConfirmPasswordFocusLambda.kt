/*
 * Adapts the fragment's onConfirmPasswordFocusChanged to a four-argument function type, so it can
 * be passed as a callback. All arguments go through unchanged.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.ui.focus.FocusState

class ConfirmPasswordFocusLambda(private val receiver: ChangePasswordFragment) : ((Any?, Any?) -> Unit, FocusState, String, String) -> Unit {
  override fun invoke(p1: (Any?, Any?) -> Unit, p2: FocusState, p3: String, p4: String) = receiver.onConfirmPasswordFocusChanged(p1, p2, p3, p4)
}
