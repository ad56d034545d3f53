/*
 * Stores every argument of a ButtonShape.render call, along with its changed and defaults flags,
 * so that the call can be run again later with a fresh Composer. When it is invoked as a
 * (Composer, Int) function, it forwards the stored values unchanged. The Int it receives is
 * ignored, and the flags sent on come only from the stored fields.
 */
package app.ui.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import form.ButtonShape
import kotlin.jvm.internal.Lambda

/** Recomposes [ButtonShape.render] with the captured arguments. */
class ButtonComposable(
    val text: String?,
    val label: String?,
    val hint: String?,
    val modifier: Modifier?,
    val onValueChange: ((String) -> Unit)?,
    val enabled: Boolean,
    val singleLine: Boolean,
    val focusRequester: FocusRequester?,
    val keyboardOptions: KeyboardOptions?,
    val keyboardActions: KeyboardActions?,
    val onFocusChange: ((FocusState) -> Unit)?,
    val changed: Int,
    val changed2: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first changed mask gets its lowest bit set before updateChangedFlags. The
        // second mask goes through updateChangedFlags as it is, and defaults is passed untouched.
        ButtonShape.render(text, label, hint, modifier, onValueChange, enabled, singleLine, focusRequester, keyboardOptions, keyboardActions,
            onFocusChange, p1, updateChangedFlags(changed or 1), updateChangedFlags(changed2), defaults)
    }
}
