/*
 * A one-argument function whose input type depends on version. For version 0 it expects a TextView
 * and sets the view's text to section parsed as HTML, then returns Unit. For any other version it
 * expects a JSONObject and builds an InfoPageElement, using section as the element's section. A
 * mismatched input makes the cast throw ClassCastException.
 */
package app.ui.compose

import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.ticket2.InfoPageElement
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import app.json.optStringOrNull

/**
 * Shows [section] as HTML in a [TextView] ([version] 0), or reads one link element of the section from JSON.
 */
class JsonLinkParser(val section: String, val version: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(element: Any?): Any {
        val version = this.version
        val section = this.section
        return when (version) {
            0 -> {
                val view = element as TextView
                // The HTML is parsed through HtmlCompat with the flag value 63, and the view shows
                // the resulting styled text.
                view.text = HtmlCompat.fromHtml(section, 63)
                Unit
            }
            else -> {
                // The cast lets the JSONObject accessors below be used without a new variable.
                // getString throws JSONException if "type", "title" or "link" is missing.
                element as JSONObject
                val type = element.getString("type")
                val types = InfoPageElement.Type.values()
                // The type is matched against the enum constant names exactly, including case. A
                // string with no matching name, such as "unknown", falls back to
                // InfoPageElement.Type.LINK instead of failing.
                val linkGroupType: InfoPageElement.Type = types.firstOrNull { it.name == type } ?: InfoPageElement.Type.LINK
                val title = element.getString("title")
                val link = element.getString("link")
                val icon = element.optStringOrNull("icon")
                val iconColor = element.optStringOrNull("iconColor")
                // icon and iconColor are read with optStringOrNull, so they are optional in the
                // JSON, while title and link are required.
                InfoPageElement(section, linkGroupType, title, link, icon, iconColor)
            }
        }
    }
}
