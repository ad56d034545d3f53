/*
 * Sets HTML text or a visibility on views for Java callers, who see these functions under the
 * PreferenceUtils class name.
 */
@file:JvmName("PreferenceUtils")

package util

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

/**
 * Shows [html] as formatted text in [view] with clickable links (the message panels and dialogs
 * turn newlines into <br /> before calling this).
 */
fun setHtmlText(view: TextView, html: String) {
    // Without the link movement method the links would show but not react to taps.
    view.movementMethod = LinkMovementMethod.getInstance()
    view.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}

/** Sets [view]'s visibility (View.VISIBLE, INVISIBLE or GONE). */
fun setVisibility(view: View, visibility: Int) {
    view.visibility = visibility
}
