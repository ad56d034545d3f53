/*
 * Converts a small markdown subset to HTML and sets it on the TextView, with tappable links.
 */
package markdown

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Matches [text](url); the url may hold no spaces or closing parenthesis, so "[a](b c)" stays
 * literal.
 */
private val LINK = Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)")
private val BOLD = Regex("\\*\\*([^*]+)\\*\\*")

/** Shows [markdown] text with its links ([text](url)), bold runs and line breaks. */
fun TextView.setMarkdown(markdown: String) {
    // & is escaped first, since escaping it later would turn the &lt; just made into &amp;lt;;
    // escaping before the tags are added keeps literal "<b>" in the text from becoming markup.
    val html = markdown
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace(LINK) { "<a href=\"${it.groupValues[2]}\">${it.groupValues[1]}</a>" }
        .replace(BOLD) { "<b>${it.groupValues[1]}</b>" }
        .replace("\n", "<br/>")
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}
