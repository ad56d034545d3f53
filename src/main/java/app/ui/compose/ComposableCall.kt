/*
 * Stores the full argument list of an ErrorLayouts.itemRow call so the row can be rendered again
 * from a Composer alone. The Int passed to invoke is dropped, and the rendering flags come from
 * the stored changed, changed2 and defaults.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import kotlin.jvm.internal.Lambda
import layouts.ErrorLayouts

/** Recomposes [ErrorLayouts.itemRow] with the captured arguments. */
class ComposableCall(
    val text: String?,
    val textColor: Color?,
    val subtext: String?,
    val enabled: Boolean,
    val leadingIcon: Painter?,
    val leadingIconTint: Color?,
    val trailingIcon: Painter?,
    val badgeIcon: Painter?,
    val badgeTint: Color?,
    val config: ItemRowConfig?,
    val onClick: (() -> Unit)?,
    val changed: Int,
    val changed2: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        // The lowest bit is ORed into the first changed mask before updateChangedFlags, while
        // changed2 goes through updateChangedFlags unmodified. This matches the pattern the other
        // stored-call classes here use.
        ErrorLayouts.itemRow(text, textColor, subtext, enabled, leadingIcon, leadingIconTint, trailingIcon, badgeIcon, badgeTint, config, onClick,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed2), defaults)
    }
}
