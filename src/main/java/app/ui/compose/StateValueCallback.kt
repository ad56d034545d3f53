package app.ui.compose

import androidx.compose.runtime.MutableState

/**
 * Passes an error setter, the received event and the current state value to a callback.
 */
internal class StateValueCallback(
    private val function: ((Boolean, String) -> Unit, androidx.compose.ui.focus.FocusState, String) -> Unit,
    private val onFirst: (Boolean, String) -> Unit,
    private val state: MutableState<String>,
    private val changed: Int
) {

    /**
     * Invokes the callback with the current state value.
     *
     * @param event A parameter passed to the callback.
     */
    operator fun invoke(event: androidx.compose.ui.focus.FocusState) {
        // Reads the state at call time, so the callback always sees the latest text rather than
        // its value when the callback was built.
        function(onFirst, event, state.value)
    }
}
