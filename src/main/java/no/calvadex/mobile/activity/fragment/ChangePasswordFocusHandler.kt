/*
 * Wraps one of two ChangePasswordFragment focus callbacks as a three-argument function. The
 * constructor's kind picks the reported name and signature, and invoke forwards the focus
 * callback, focus state and password to the matching method.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.FunctionReferenceImpl

class ChangePasswordFocusHandler(
    fragment: ChangePasswordFragment,
    val kind: Int
) : FunctionReferenceImpl(
    3,
    fragment,
    ChangePasswordFragment::class.java,
    if (kind != 1) "onCurrentPasswordFocusChanged" else "onNewPasswordFocusChanged",
    if (kind != 1) "onCurrentPasswordFocusChanged(Lkotlin/jvm/functions/Function2;Landroidx/compose/ui/focus/FocusState;Ljava/lang/String;)V"
    else "onNewPasswordFocusChanged(Lkotlin/jvm/functions/Function2;Landroidx/compose/ui/focus/FocusState;Ljava/lang/String;)V",
    0
), Function3<Function2<*, *, *>, FocusState, String, Unit> {
    override operator fun invoke(onFocusRequest: Function2<*, *, *>, onFocusChange: FocusState, password: String) {
        // Kind 0 calls the current-password handler, and every other kind calls the new-password
        // handler, so kind 1 reports and calls the same method.
        when (kind) {
            0 -> (receiver as ChangePasswordFragment).onCurrentPasswordFocusChanged(onFocusRequest, onFocusChange, password)
            else -> (receiver as ChangePasswordFragment).onNewPasswordFocusChanged(onFocusRequest, onFocusChange, password)
        }
    }
}
