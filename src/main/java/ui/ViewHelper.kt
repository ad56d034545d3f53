package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** View helpers of the settings screens. */
object ViewHelper {
    /**
     * Pads [view] by the system bars' insets (on top of its own padding), so an edge-to-edge
     * screen's content stays clear of the status and navigation bars.
     */
    @JvmStatic
    fun applySystemBarInsets(view: View?) {
        if (view == null) return
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top, right + bars.right, bottom + bars.bottom)
            insets
        }
    }
}
