/*
 * Stores the arguments for an IconTextRow and emits it when invoked. iconColor is taken bit for
 * bit as Compose's packed Color value, not as an ARGB int.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import app.countdown.RowPlacement as MarkerStyle
import common.IconTextRow

internal class FieldComposable(
    private val text: String,
    private val contentDescription: String,
    private val iconPainter: Painter,
    private val iconColor: Long,
    private val modifier: MarkerStyle,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        IconTextRow(text, contentDescription, iconPainter, Color(iconColor.toULong()), modifier, onClick)
    }
}
