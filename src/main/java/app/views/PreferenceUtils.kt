package app.views

import android.view.View

/** View helpers under the product list's name (the same as ui.PreferenceUtils). */
object PreferenceUtils {
    /** Rounded corners and an elevation of [level] steps on a card (ui.PreferenceUtils.applyCardStyle). */
    @JvmStatic
    fun applyCardStyle(view: View, level: Int) = ui.PreferenceUtils.applyCardStyle(view, level)
}
