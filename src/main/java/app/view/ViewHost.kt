/*
 * Bundles what a code-built row needs while it is being assembled.
 */
package app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Where a row built in code is made: its context and the list it will go into (not attached:
 * the list attaches the row itself). [root] is the view the builder added last.
 */
class ViewHost(@JvmField val context: Context, @JvmField val parent: ViewGroup?) {
    /**
     * Starts as null, so read it only after the builder has added a view.
     */
    var root: View? = null
}
