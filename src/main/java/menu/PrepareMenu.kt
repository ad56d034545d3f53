/*
 * Applies one theme colour to every icon in the menu.
 */
package menu

import android.content.Context
import android.util.TypedValue
import android.view.Menu

/** Tints the icons of a contextual action bar's [menu] with the theme's control colour, so they show on the bar. */
fun prepareMenu(menu: Menu, context: Context) {
    val value = TypedValue()
    // If the theme does not define the attribute, the icons are left untinted.
    if (!context.theme.resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, value, true)) return
    // A colour resource reference is resolved with getColor; otherwise the attribute held the
    // colour value itself.
    val color = if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    for (i in 0 until menu.size()) {
        // mutate keeps the tint off other users of the same drawable; items without an icon are
        // skipped.
        menu.getItem(i).icon?.mutate()?.setTint(color)
    }
}
