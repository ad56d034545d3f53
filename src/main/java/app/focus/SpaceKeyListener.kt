package app.focus

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.input.key.key

class SpaceKeyListener(
    private val keyChar: Char,
    private val state: FocusManager,
    private val fallback: (Char) -> Unit
) : (ComposeKeyEvent) -> Boolean {

    override operator fun invoke(it: ComposeKeyEvent): Boolean {
        // Only the backspace and delete keys are handled; returning true consumes the event, and any other key
        // returns false so it propagates.
        return if (it.key == Key.Backspace || it.key == Key.Delete) {
            // An empty field hands focus back, a filled one is cleared
            if (keyChar == ' ') {
                state.moveFocus(FocusDirection.Previous)
            } else {
                fallback(' ')
            }
            true
        } else false

        }
}
