/*
 * Changes only the horizontal padding. The relative setter mirrors start and end in right-to-left
 * layouts.
 */
package app.views

import android.view.View

/** Sets the start and end padding to [px], keeping top and bottom. */
fun View.setHorizontalPadding(px: Int) {
    setPaddingRelative(px, paddingTop, px, paddingBottom)
}
