/*
 * Adds the system bars' bottom inset to a view's own bottom padding each time insets are
 * dispatched, while keeping the other three paddings.
 */
package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps a screen's root clear of the system bars (their insets as bottom padding). */
object InsetsHelper {
    @JvmStatic
    fun applyInsets(view: View) {
        // The padding is captured once, outside the listener, so repeated dispatches never pile
        // up: a padding of 16 with a bar of 48 stays 64.
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + bars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
