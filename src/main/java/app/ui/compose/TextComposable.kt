/*
 * Stores a text, a second string, a modifier and flags, and replays either ComposableText.textPair
 * or ComposableText.link with a Composer. The stored version makes the choice: 0 is a text pair
 * and any other value is a link. invoke forwards every version to render.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import text.ComposableText

/** Recomposes a text with a second string: a text pair ([version] 0) or a link. */
class TextComposable(val text: String?, val url: String?, val modifier: Modifier?, val changed: Int, val defaults: Int, val version: Int) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The incoming changed is ignored, and the flags come from the stored changed and defaults.
     */
    fun render(composer: Composer, changed: Int) {
        val version = this.version
        val changed1 = this.changed
        when (version) {
            // Version 0 passes url as the second string of textPair, while every other version
            // passes it to link. Both receive the stored changed mask with its lowest bit set.
            0 -> ComposableText.textPair(text, url, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            else -> ComposableText.link(text, url, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (version) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
