package app.focus

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(it: SemanticsPropertyReceiver) {
        // Delegates the semantics setup unchanged.
        y1.v_2.a(it)
    }
}
