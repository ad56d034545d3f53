package app.focus

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun c1.m_2.delayedActionCoroutine(
    keyboardController: SoftwareKeyboardController?
) {
    a()
    // Waits 150 milliseconds between the receiver's action and the keyboard call; a null
    // controller skips the second call.
    delay(150L)
    keyboardController?.a()

}
