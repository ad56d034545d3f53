/*
 * Provides view-building helpers that let code-built layouts read a context and add children in
 * the same style, for plain view groups and for ViewHost alike.
 */
package app.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.view.ViewHost

/** The context a code-built view is made with. */
val View.ctx: Context get() = context

val ViewHost.ctx: Context get() = context

/** Adds [child] as the last child of this group. */
fun ViewGroup.addChild(child: View) {
    addView(child)
}

/** Records [child] as the host's built view (the list attaches it). */
fun ViewHost.addChild(child: View) {
    // A host holds only one built view, so a second call replaces the first rather than adding to
    // it.
    root = child
}

fun View.setElevationPx(px: Int) {
    // The Int is converted to a float without density scaling.
    elevation = px.toFloat()
}

fun View.setTopPadding(px: Int) {
    // The left, right and bottom padding are kept; only the top is replaced.
    setPadding(paddingLeft, px, paddingRight, paddingBottom)
}
