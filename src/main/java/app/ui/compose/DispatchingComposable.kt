/*
 * Stores every argument of a text field call and replays it with a given Composer. The stored
 * version picks the target: 0 calls Layouts.valueTextField and any other value calls
 * Layouts.textField. Both targets take the same parameter list and differ only in the type of the
 * value. invoke sends every version to the same render method, so render is the only place where
 * the choice is made.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.jvm.internal.Lambda
import ui.compose.Layouts

/** Recomposes a text field, for a [TextFieldValue] ([version] 0) or a [String] value. */
class DispatchingComposable(
    val value: Any?,
    val onValueChange: Function1<*, Unit>?,
    val modifier: Modifier?,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle?,
    val label: ((Composer, Int) -> Unit)?,
    val placeholder: ((Composer, Int) -> Unit)?,
    val leadingIcon: ((Composer, Int) -> Unit)?,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val prefix: ((Composer, Int) -> Unit)?,
    val suffix: ((Composer, Int) -> Unit)?,
    val supportingText: ((Composer, Int) -> Unit)?,
    val isError: Boolean,
    val visualTransformation: VisualTransformation?,
    val keyboardOptions: KeyboardOptions?,
    val keyboardActions: KeyboardActions?,
    val singleLine: Boolean,
    val maxLines: Int,
    val interactionSource: MutableInteractionSource?,
    val shape: Shape?,
    val changed: Int,
    val changed2: Int,
    val changed3: Int,
    val defaults: Int,
    val version: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The changed parameter is not read. The flags come from the stored changed, changed2 and
     * changed3, which the locals below copy before the branch.
     */
    fun render(composer: Composer, changed: Int) {
        val version = this.version
        val changed3 = this.changed3
        val changed2 = this.changed2
        val changed1 = this.changed
        val value = this.value
        when (version) {
            // Version 0 casts value to TextFieldValue and every other version casts it to String.
            // The stored value must therefore match the version, otherwise the cast throws
            // ClassCastException. A null value also fails here, because neither cast is to a
            // nullable type. All three masks pass through updateChangedFlags, and only the first
            // one gets its lowest bit set.
            0 -> Layouts.valueTextField(value as TextFieldValue, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
                leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions,
                singleLine, maxLines, interactionSource, shape, composer, updateChangedFlags(changed1 or 1),
                updateChangedFlags(changed2), updateChangedFlags(changed3), defaults)
            else -> Layouts.textField(value as String, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
                leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions,
                singleLine, maxLines, interactionSource, shape, composer, updateChangedFlags(changed1 or 1),
                updateChangedFlags(changed2), updateChangedFlags(changed3), defaults)
        }
    }

    /**
     * Both branches make the identical render call, so adding a version only requires a new case
     * in render.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (version) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
