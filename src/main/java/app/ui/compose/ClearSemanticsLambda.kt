/*
 * A focus-change callback that ignores the FocusState it receives. Callers can share the single
 * Instance instead of creating new objects.
 */
package app.ui.compose

import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Lambda

/** Focus change callback that does nothing. */
class ClearSemanticsLambda(arity: Int) : Lambda<Unit>(arity), (FocusState) -> Unit {
    companion object {
        /**
         * Created with arity 1 to match the single FocusState parameter of invoke.
         */
        val Instance = ClearSemanticsLambda(1)
    }

    override fun invoke(state: FocusState) {
    }
}
