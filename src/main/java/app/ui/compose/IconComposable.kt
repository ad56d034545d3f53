/*
 * Stores the modifier and flags for a ComposableText.Divider call and replays it with a Composer.
 * The Int handed to invoke is not used.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import text.ComposableText

/** Recomposes [ComposableText.Divider]. */
class IconComposable(val modifier: Modifier?, val changed: Int, val defaults: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(compose: Composer, p2: Int) {
        // The stored mask gets its lowest bit set before passing through updateChangedFlags.
        // Defaults is passed on as stored.
        val changed = updateChangedFlags(this.changed or 1)
        val defaults = this.defaults
        ComposableText.Divider(modifier, compose, changed, defaults)
    }
}
