package app.ticket

import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import listeners.SimpleTextWatcher
import no.calvadex.mobile.view.module.FormattedTextInput
import java.util.Locale

class FormattedInputWatcher(
    val index: Int,
    val input: FormattedTextInput,
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        // Upper-case every lower-case character
        val locale = Locale.getDefault()
        for (i in s.indices) {
            // The text is upper-cased one character at a time, so the length stays the same and
            // the indices stay valid.
            if (s.length >= i && s[i].isLowerCase()) {
                s.replace(
                    i,
                    i + 1,
                    s[i].toString().uppercase(locale),
                )
            }
        }

        // Manage input groups
        val fieldLengths = input.inputFieldLength
        val isEndOfGroup: Boolean = index == fieldLengths.size - 1
        val isStartOfGroup: Boolean = index == 0
        val layout: TextInputLayout? = input.textInputLayouts[index]
        val pos: Int = layout?.editText?.selectionStart ?: 0
        val maxLength: Int = fieldLengths[index]

        // The overflow only moves forward when the caret sits past the group limit, so typing at
        // the end carries on into the next group.
        if (!isEndOfGroup && s.length > maxLength && pos >= maxLength) {
            input.textInputLayouts[index + 1]?.editText?.let { nextEditText: EditText ->
                val overflow: String = s.toString().substring(maxLength)
                // The move happens only while the next group has room for the overflow;
                // otherwise the character just typed before the caret is removed.
                if (nextEditText.text.length + overflow.length <= fieldLengths[index + 1]) {
                    // Move the overflow to the front of the next group.
                    val leftover: String = (
                        overflow +
                            nextEditText.text
                    ).toString()
                    s.delete(
                        maxLength,
                        s.length,
                    )
                    // The overflow goes in front of the next group's existing text. For example,
                    // with maxLength 4, "ABCDE" and a next group holding nothing, "E" moves there.
                    nextEditText.setText(leftover)

                    // Focus and caret move to the end of the next group, so typing continues after
                    // the moved text.
                    nextEditText.requestFocus()
                    nextEditText.setSelection(nextEditText.text.length)
                } else {
                    // The next group has no room: drop the character before the caret.
                    s.delete(
                        pos - 1,
                        pos,
                    )
                }
            }
        } else if (!isStartOfGroup && s.length == 0) {
            // Deleting a whole group sends focus back to the end of the previous group, so
            // backspace works across groups.
            input.textInputLayouts[index - 1]?.editText?.let { editText: EditText ->
                editText.requestFocus()
                editText.setSelection(
                    editText.text.length,
                )
            }
        } else if (s.length > maxLength && pos < maxLength) {
            // The group overflows while the caret is inside it.
            var deleteFrom: Int = pos - 1
            // The start is clamped at 0 for a caret at position 0.
            if (deleteFrom < 0) deleteFrom = 0

            if (deleteFrom < pos) {
                s.delete(
                    deleteFrom,
                    pos,
                )
            }
        }
        // The screen's listener is told the whole input after each change (it refreshes its
        // button and clears its error).
        input.textChangedListener?.let { listener ->
            listener.onTextChanged(input.getInputText())
        }
    }
}
