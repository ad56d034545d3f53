/*
 * Static wrapper over the ViewHost constructor; parent may be null, and the result is exactly what
 * ViewHost(context, parent) builds.
 */
package mm

import android.content.Context
import android.view.ViewGroup
import app.view.ViewHost

/** Makes the host a my-place row is built in (app.myplace2.MyPlaceView.createView). */
object MyPlaceInflater {
    @JvmStatic
    fun inflate(context: Context, parent: ViewGroup?): ViewHost = ViewHost(context, parent)
}
