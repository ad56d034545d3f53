/*
 * A text view that hides itself (GONE) for null or empty text and shows any other text.
 */
package no.calvadex.mobile.reise.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class NullableTextView(context: Context, set: AttributeSet?) : TextView(
    context, set, 0
) {
    fun setNullableText(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            setText(text)
        }
    }
}
