/*
 * Splices one typed character into a four-character code string and then moves focus forward. The
 * handler is itself a (Char) -> Unit, and invoke passes the character to onCharTyped. That method
 * rebuilds the code from the text captured at construction, hands the result to onChar, and moves
 * focus to the next field.
 */
package app.focus

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class CharInputHandler(
    private val onChar: (String) -> Unit,
    private val text: String,
    private val state: FocusManager,
    private val kind: Int
) : (Char) -> Unit {

    override operator fun invoke(p1: Char) {
        onCharTyped(p1)
    }

    // Replaces the digit at position kind of the four-digit code and moves to the next field
    fun onCharTyped(char: Char) {
        // text must hold at least four characters, or substring and indexing throw. For example,
        // kind 1 with text "1234" and char '9' gives "1934".
        when (kind) {
            0 -> {
                val code =
                    text.substring(1, 4)
                onChar("$char$code")
                state.moveFocus(FocusDirection.Next)
            }

            1 -> {
                val c0 = text[0]
                val c1 = text.substring(2, 4)
                onChar("$c0$char$c1")
                state.moveFocus(FocusDirection.Next)
            }

            2 -> {
                val code = text.substring(0, 2)
                val code3 = text[3]
                onChar("$code$char$code3")
                state.moveFocus(FocusDirection.Next)
            }

            else -> {
                // Any kind other than 0, 1 or 2 replaces the last character, so "1234" with '9'
                // gives "1239".
                val code =
                    text.substring(0, 3)
                onChar("$code$char")
                state.moveFocus(FocusDirection.Next)
            }
        }
    }
}
