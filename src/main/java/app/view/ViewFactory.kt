/*
 * Creates bare platform views for rows built in code. Each call returns a new view that is not
 * attached and has no layout params yet.
 */
package app.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/** The plain views the code-built rows are made of. */
object ViewFactory {
    /** A clickable, focusable view laid over a row part (the row's touch target). */
    fun BUTTON(context: Context): View = View(context).apply {
        // A plain View is neither clickable nor focusable by default, so both flags are set so
        // that it takes taps and keyboard focus.
        isClickable = true
        isFocusable = true
    }

    fun TEXT(context: Context): TextView = TextView(context)

    fun IMAGE(context: Context): ImageView = ImageView(context)

    /** A horizontal progress bar (the rows show it across their width while a search runs). */
    fun PROGRESS(context: Context): ProgressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
}
