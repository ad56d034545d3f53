/*
 * Finds the host's toolbar by id and titles it directly. Up is set through the support action bar,
 * so showUp only takes effect when the activity is an AppCompatActivity that has one.
 */
package toolbar

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import no.fylkestrafikk.tromsbillett.R

/** The host activity's toolbar (R.id.toolbar), as the ticket screen titles it. */
object ToolbarUtils {
    /**
     * Throws NullPointerException when the layout has no view with that id.
     */
    @JvmStatic
    fun getToolbar(activity: Activity): Toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!

    @JvmStatic
    fun setTitle(activity: Activity, title: CharSequence, showUp: Boolean) {
        val toolbar = getToolbar(activity)
        toolbar.title = title
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    }
}
