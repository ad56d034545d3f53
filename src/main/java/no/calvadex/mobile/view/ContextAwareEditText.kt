package no.calvadex.mobile.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The app's text field base (an AppCompat EditText made with the screen's context). */
open class ContextAwareEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    /** The field's text, never null (an empty text before any is set). */
    override fun getText(): android.text.Editable =
        super.getText() ?: android.text.Editable.Factory.getInstance().newEditable("")

    /** The paste callback of a FormattedTextInput's first field (its target is the input); kept for the paste handling of the listed Java version. */
    var contextMenuItemClickCallback: Any? = null
}
