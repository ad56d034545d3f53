/*
 * Changes one margin and reassigns the layout params so the view requests a new layout.
 */
package app.ticket4

import android.view.View
import android.view.ViewGroup

/** Sets the view's top margin in pixels (when its layout params have margins). */
fun View.setTopMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}
