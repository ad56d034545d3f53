/*
 * Sets a view's visibility from Java through one static method.
 */
package viewutil

import android.view.View

object PreferenceUtils {
    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
