/*
 * Requests focus for the receiver, suspends for 150 ms, then shows the soft keyboard if a
 * controller was given.
 */
package app.focus

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun FocusRequester.delayedActionCoroutine(
    keyboardController: SoftwareKeyboardController?
) {
    requestFocus()
    delay(150L)
    keyboardController?.show()

}
