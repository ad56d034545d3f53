/*
 * Converts HTML into styled spans for a TextView, with block elements separated by single line
 * breaks.
 */
package app.view

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows an action's info text (it may hold simple HTML such as links or bold). */
fun TextView.setInfoText(info: String) {
    text = HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
