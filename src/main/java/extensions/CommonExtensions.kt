package extensions

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import markdown.setMarkdown

/** The settings write and link binding the pickup-code confirm screen calls. */
object CommonExtensions {
    /** Stores one int setting at once (putIntPref). */
    @JvmStatic
    fun putInt(preferences: SharedPreferences, key: String, value: Int) = putIntPref(preferences, key, value)

    /** Shows [link] (the product owner's terms text, markdown with its links) in the text view, clickable. */
    @JvmStatic
    fun bindLink(view: View, link: String) {
        (view as TextView).setMarkdown(link)
    }
}
