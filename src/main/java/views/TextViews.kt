/*
 * Loops over any number of text views and makes each one selectable; with no views passed, nothing
 * happens.
 */
package views

import android.view.LayoutInflater
import android.widget.TextView

/** Makes [views] selectable, so the user can copy their text (app id, version) to the clipboard. */
fun setupTextViews(inflater: LayoutInflater, vararg views: TextView) {
    for (view in views) {
        view.setTextIsSelectable(true)
    }
}
