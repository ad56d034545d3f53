/*
 * A single shared lambda that marks the semantics node it configures as a heading for
 * accessibility services.
 */
package app.focus

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

object SemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(it: SemanticsPropertyReceiver) {
        it.heading()
    }
}
