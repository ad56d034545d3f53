/*
 * Handles a TextFieldValue passed as an untyped argument and reports whether it was consumed. With
 * an input session, the value is committed through the holder's processor and pushed to both the
 * session and onValueChange; without one, onValueChange receives the text directly.
 */
package compose.lambda

import editing.TextFieldValue

import kotlin.jvm.internal.Lambda

import text.AnnotatedText
import text.Builder
import text.CommitText
import text.TextRange

import textfield.TextFieldValueHolder

internal class TextFieldLambda constructor(
    val strokeEnabled: Boolean,
    val strokeFocusInProgress: Boolean,
    val strokeField: TextFieldValueHolder,
    val strokeError: Any?
) : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    public override fun invoke(
        e: Any?
    ): Boolean {
        val input = e as TextFieldValue
        // Returns false, leaving the value unhandled, when strokeEnabled is true or
        // strokeFocusInProgress is false; only the pair false/true goes on.
        if (strokeEnabled || !strokeFocusInProgress) return false
        val onValueChange = strokeField.onValueChange
        strokeField.inputSession?.let { session ->
            val commands = listOf<TextRange>(
                Builder(),
                CommitText(input, 1)
            )
            val value = strokeField.processor.apply(commands)
            session.updateState(null, value)
            onValueChange.invoke(value)
            Unit
        } ?: run {
            // Without an input session the text is passed on with the cursor at its end
            val text = input.text
            val length = text.length
            onValueChange.invoke(
                AnnotatedText(text, ib.b_2.h(length, length), 4)
            )
        }
        return true
    }
}
