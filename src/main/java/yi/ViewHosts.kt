/*
 * Extensions on ViewHost: one reads its context, the other stores a view as its root, replacing
 * any earlier one.
 */
package yi

import android.content.Context
import android.view.View
import app.view.ViewHost

/** The context the host's views are made with. */
fun ViewHost.getContextForViews(): Context = context

/** Records [view] as the host's built view (the list attaches it). */
fun ViewHost.addView(view: View) {
    root = view
}
