/*
 * A focus-change callback whose invoke has an empty body, so focus changes are ignored. The shared
 * Instance is created with arity 1 to match its one parameter.
 */
package app.ui.compose

import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Lambda

/** Focus change callback that does nothing. */
class SemanticsNoOpLambda(arity: Int) : Lambda<Unit>(arity), (FocusState) -> Unit {
    companion object {
        val Instance = SemanticsNoOpLambda(1)
    }

    override fun invoke(state: FocusState) {
    }
}
