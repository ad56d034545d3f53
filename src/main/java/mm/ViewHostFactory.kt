/*
 * Java-callable static wrapper over the ViewHost constructor, identical in effect to
 * MyPlaceInflater.inflate; parent is nullable.
 */
package mm

import android.content.Context
import android.view.ViewGroup
import app.view.ViewHost

/** Makes the host a row built in code is made in (its context and the list it goes into). */
object ViewHostFactory {
    @JvmStatic
    fun create(context: Context, parent: ViewGroup?): ViewHost = ViewHost(context, parent)
}
