package html

import android.text.Html
import android.widget.TextView

/** Receiver form of util.setHtmlText: formatted text with clickable links. */
fun TextView.setHtmlText(html: String) = util.setHtmlText(this, html)

/** The HTML string as formatted text; null reads as empty. */
fun String?.htmlToText(): CharSequence = Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY)
