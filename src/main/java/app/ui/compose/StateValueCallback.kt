package app.ui.compose

import androidx.compose.runtime.MutableState

/**
 * Passes an error setter, the received event and the current state value to a callback.
 */
internal class StateValueCallback(
    private val function: ((Boolean, String) -> Unit, c1.p_2, String) -> Unit,
    private val onFirst: (Boolean, String) -> Unit,
    private val state: MutableState<String>,
    private val changed: Int
) {

    /**
     * Invokes the callback with the current state value.
     *
     * @param event A parameter passed to the callback.
     */
    operator fun invoke(event: c1.p_2) {
        // Reads the state at call time, so the callback always sees the latest text rather than
        // its value when the callback was built.
        function(onFirst, event, state.value)
    }
}
