/*
 * Composable wrapper that draws one DigitField from the character, event handler, modifier and
 * focus manager it was built with.
 */
package app.focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import ui.compose.DigitField

class SmsCodeContentLambda(
    private val symbol: Char,
    private val onEvent: (Char) -> Unit,
    private val modifier: Modifier,
    private val state: FocusManager,
    private val changed: Int,
    private val defaultMask: Int
) {
    @Composable
    operator fun invoke() {
        DigitField(symbol, onEvent, modifier, state)
    }
}
