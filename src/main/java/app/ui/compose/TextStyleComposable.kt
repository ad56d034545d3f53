/*
 * Stores a text, a modifier and flags, and replays one ComposableText style call chosen by
 * version. invoke sends every version to render, and render maps each version number to a specific
 * style function, with a fallback for any other number.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import text.ComposableText

/** Recomposes one of the text styles, chosen by [version]. */
class TextStyleComposable(val text: String?, val modifier: Modifier?, val changed: Int, val defaults: Int, val version: Int) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {

    fun render(composer: Composer, changed: Int) {
        val version = this.version
        val modifier = this.modifier
        val text = this.text
        val defaults = this.defaults
        val changed1 = this.changed
        // 0 is header, 1 is bodyLink, 2 is text, 3 is largeGray, 4 is normalGray, 5 is smallError
        // and 6 is smallGray. Any other value, including negatives or 7 and above, gives
        // warningTitle. Each call gets the stored mask with its lowest bit set and the stored
        // defaults.
        when (version) {
            0 -> ComposableText.header(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            1 -> ComposableText.bodyLink(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            2 -> ComposableText.text(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            3 -> ComposableText.largeGray(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            4 -> ComposableText.normalGray(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            5 -> ComposableText.smallError(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            6 -> ComposableText.smallGray(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
            else -> ComposableText.warningTitle(text, modifier, composer, updateChangedFlags(changed1 or 1), defaults)
        }
    }

    /**
     * Every branch makes the same render call, so adding a style only requires a new case in
     * render.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (version) {
            0 -> render(composer, changed)
            1 -> render(composer, changed)
            2 -> render(composer, changed)
            3 -> render(composer, changed)
            4 -> render(composer, changed)
            5 -> render(composer, changed)
            6 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
