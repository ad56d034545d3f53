/*
 * Submits a form: invoke clears focus, hands onSubmit the current values of state2, state4 and
 * error together with the three c1.m_2 values and the three (Boolean, String) callbacks, then
 * hides the soft keyboard. The string values are read at call time, so they reflect the latest
 * edits. It returns the result of hide, or null when no keyboard controller was given.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SubmitAction(
    private val focusManager: FocusManager,
    private val onSubmit: (
        String,
        String,
        String,
        c1.m_2,
        c1.m_2,
        c1.m_2,
        (Boolean, String) -> Unit,
        (Boolean, String) -> Unit,
        (Boolean, String) -> Unit
    ) -> Unit,
    private val state1: c1.m_2,
    private val state5: c1.m_2,
    private val state6: c1.m_2,
    private val onFirst: (Boolean, String) -> Unit,
    private val onSecond: (Boolean, String) -> Unit,
    private val onThird: (Boolean, String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val state2: MutableState<String>,
    private val state4: MutableState<String>,
    private val error: MutableState<String>
) {

    fun invoke(): Unit? {
        focusManager.clearFocus()
        onSubmit(
            state2.value,
            state4.value,
            error.value,
            state1,
            state5,
            state6,
            onFirst,
            onSecond,
            onThird
        )
        return keyboardController?.hide()
    }


}
