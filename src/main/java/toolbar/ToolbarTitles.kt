/*
 * Forwards the title and up-button choice unchanged to ToolbarUtils.setTitle, as a static method
 * Java can call.
 */
package toolbar

import android.app.Activity

/** A screen's toolbar title (ToolbarUtils). */
object ToolbarTitles {
    @JvmStatic
    fun setTitle(activity: Activity, title: CharSequence, showUp: Boolean) = ToolbarUtils.setTitle(activity, title, showUp)
}
