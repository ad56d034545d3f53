/*
 * A static setter that puts text, which may be null, on a TextView.
 */
package views

import android.widget.TextView

/** Small view helpers. */
object PreferenceUtils {
    /** Shows [text] in [textView]. */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }
}
