/*
 * Builds row views in code. A factory carries the context and the parent, clickableLinearLayout
 * makes a container from that factory, and textView adds text children to any group.
 */
package app.viewdsl

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Builds list-row views in code for [parent] (a small view DSL: the rows of the travel planner). */
class WrapperedViewFactory(@JvmField val context: Context, @JvmField val parent: ViewGroup?)

/** A view factory whose views are made with this context for [parent]. */
fun Context.createWrapperedViewFactory(parent: ViewGroup?): WrapperedViewFactory = WrapperedViewFactory(this, parent)

/** A vertical, clickable and focusable LinearLayout set up by [init]. */
fun WrapperedViewFactory.clickableLinearLayout(init: LinearLayout.() -> Unit): LinearLayout =
    LinearLayout(context).apply {
        /**
         * init runs after these defaults, so it can override the orientation or the click and
         * focus flags.
         */
        orientation = LinearLayout.VERTICAL
        isClickable = true
        isFocusable = true
        /**
         * The layout is never added to parent here, so the caller attaches it.
         */
        init()
    }

/** A TextView set up by [init] and added as the last child of this group. */
fun ViewGroup.textView(init: TextView.() -> Unit): TextView =
    TextView(context).also {
        // init runs before addView, so the view is fully configured before it joins the group.
        it.init()
        addView(it)
    }
