/*
 * A keyboard action that changes focus through the stored FocusManager. Version 0 clears focus and
 * any other version moves it down. invoke sends every version to onAction, and the
 * KeyboardActionScope it receives is never read.
 */
package app.ui.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

/** Keyboard action that clears the focus ([version] 0) or moves it down. */
class ReceiverLambda(val focusManager: FocusManager, val version: Int) : Lambda<Unit>(1), (KeyboardActionScope) -> Unit {

    /**
     * The choice is made here rather than in invoke. Each branch makes exactly one FocusManager
     * call and then returns.
     */
    fun onAction(scope: KeyboardActionScope) {
        val version = this.version
        val focusManager = this.focusManager
        when (version) {
            0 -> {
                focusManager.clearFocus()
                return
            }
            else -> {
                focusManager.moveFocus(FocusDirection.Down)
                return
            }
        }
    }

    /**
     * Both branches make the same call, so the version only matters inside onAction.
     */
    override fun invoke(scope: KeyboardActionScope) {
        when (version) {
            0 -> onAction(scope)
            else -> onAction(scope)
        }
    }
}
