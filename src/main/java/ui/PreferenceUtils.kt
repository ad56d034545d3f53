package ui

import android.view.View
import android.widget.TextView

/** View helpers that Kotlin callers reach as PreferenceUtils.x(...). */
object PreferenceUtils {

    /** [view] must be a TextView: shows [html] as formatted text with clickable links. */
    @JvmStatic
    fun setHtml(view: View?, html: String) {
        util.setHtmlText(view as TextView, html)
    }
}
