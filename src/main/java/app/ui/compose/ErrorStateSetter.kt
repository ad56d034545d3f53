/*
 * Writes an error flag and message into two Compose states on invoke, so composables that read
 * those states recompose with the new error.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

internal class ErrorStateSetter(
    private val state: MutableState<Boolean>,
    private val state2: MutableState<String>,
    private val changed: Int
) {

    operator fun invoke(flag: Boolean, msg: String) {

        setError(msg, flag, state, state2)
    }

    private fun setError(msgId: String, flag: Boolean, state: MutableState<Boolean>, state2: MutableState<String>) {
        state.value = flag
        state2.value = msgId
    }

}
