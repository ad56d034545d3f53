/*
 * Replays one of three text calls with a Composer. Version 0 is ComposableText.body, version 1 is
 * ComposableText.normal, and version 2 passes color, a TextStyle and composable content to
 * j0.p2_2.b. Two untyped fields carry different types depending on which constructor ran, and
 * render casts them according to version.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda
import text.ComposableText

/** Recomposes a colored text ([version] 0 or 1) or content with a color and text style ([version] 2). */
class TextStyleDispatcher : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Fixed at 2 by the style constructor, and supplied by the caller in the text constructor.
     */
    val version: Int
    val color: Long
    val textOrStyle: Any?
    val modifierOrContent: Any?
    val changed: Int
    val defaults: Int

    /**
     * This builds the version 2 shape: textOrStyle holds the TextStyle and modifierOrContent holds
     * the content lambda.
     */
    constructor(color: Long, style: TextStyle?, content: ((Composer, Int) -> Unit)?, changed: Int, defaults: Int) : super(2) {
        this.version = 2
        this.color = color
        this.textOrStyle = style
        this.modifierOrContent = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * The caller must pass 0 or 1. Any other version sends the stored String into the TextStyle
     * cast in render, which throws ClassCastException unless the text is null.
     */
    constructor(text: String?, modifier: Modifier?, color: Long, changed: Int, defaults: Int, version: Int) : super(2) {
        this.version = version
        this.textOrStyle = text
        this.modifierOrContent = modifier
        this.color = color
        this.changed = changed
        this.defaults = defaults
    }

    fun render(composer: Composer, changed: Int) {
        val version = this.version
        val changed1 = this.changed
        val modifierOrContent = this.modifierOrContent
        val textOrStyle = this.textOrStyle
        // Versions 0 and 1 both pass color along with the text and modifier. They differ only in
        // which ComposableText function they call.
        when (version) {
            0 -> ComposableText.body(textOrStyle as String?, modifierOrContent as Modifier?, color, composer, updateChangedFlags(changed1 or 1), defaults)
            1 -> ComposableText.normal(textOrStyle as String?, modifierOrContent as Modifier?, color, composer, updateChangedFlags(changed1 or 1), defaults)
            else -> {
                // The content lambda's generic type can't be checked at runtime, which is why the
                // unchecked warning is suppressed. The stored mask gets its lowest bit set as in
                // the other branches.
                @Suppress("UNCHECKED_CAST")
                j0.p2_2.b(color, textOrStyle as TextStyle?, modifierOrContent as ((Composer, Int) -> Unit)?, composer, updateChangedFlags(changed1 or 1), defaults)
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (version) {
            0 -> render(composer, changed)
            1 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
