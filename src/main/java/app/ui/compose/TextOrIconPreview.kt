/*
 * Renders one of two previews with a Composer: ComposableText.textPreview for version 0, or
 * Layouts.textFieldPreview for any other version. Only the stored changed mask is used, with its
 * lowest bit set, and the Int passed to invoke is ignored.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import text.ComposableText
import ui.compose.Layouts

/** Recomposes the text preview ([version] 0) or the text field preview. */
class TextOrIconPreview(val changed: Int, val version: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        val changed = this.changed
        val version = this.version
        // The outer and inner when both test the same version, so the result depends only on
        // whether version is 0. For example, version 0 reaches textPreview, and version 3 reaches
        // textFieldPreview through the else branches.
        when (version) {
            0 -> when (version) {
                0 -> ComposableText.textPreview(composer, updateChangedFlags(changed or 1))
                else -> Layouts.textFieldPreview(composer, updateChangedFlags(changed or 1))
            }
            else -> when (version) {
                0 -> ComposableText.textPreview(composer, updateChangedFlags(changed or 1))
                else -> Layouts.textFieldPreview(composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
