/*
 * Shows HTML text in a view and gives purchase cards their look.
 */
package ui

import android.view.View
import android.widget.TextView

/** View helpers that Kotlin callers reach as PreferenceUtils.x(...). */
object PreferenceUtils {

    /** [view] must be a TextView: shows [html] as formatted text with clickable links. */
    @JvmStatic
    fun setHtml(view: View?, html: String) {
        // A null view, or one that is not a TextView, makes the cast throw.
        util.setHtmlText(view as TextView, html)
    }

    /**
     * Gives a purchase card its look: rounded corners and an elevation of [level] steps (0: flat,
     * each step 2 dp). Views other than a CardView are left as they are.
     */
    @JvmStatic
    fun applyCardStyle(view: View, level: Int) {
        val card = view as? androidx.cardview.widget.CardView ?: return
        val density = view.resources.displayMetrics.density
        card.radius = 8 * density
        // On a screen of density 2.0, level 3 gives 2 * 3 * 2 = 12 px of elevation, and the radius
        // is 16 px.
        card.cardElevation = 2 * level * density
    }
}
