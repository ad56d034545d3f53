/*
 * Stores the arguments of a ComposableText.small call, including the color and the highlighted
 * flag, and replays it with a Composer. The Int given to invoke is not used.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import text.ComposableText

/** Recomposes [ComposableText.small] with the captured arguments. */
class TextWithStyleComposable(
    val text: String?, val modifier: Modifier?, val color: Long, val highlighted: Boolean, val changed: Int, val defaults: Int) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored changed mask gets its lowest bit set before updateChangedFlags, and defaults
        // is passed through unchanged.
        ComposableText.small(text, modifier, color, highlighted, p1, updateChangedFlags(changed or 1), defaults)
    }
}
