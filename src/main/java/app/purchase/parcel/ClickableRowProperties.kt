/*
 * Adds readable properties to ClickableRow for its left icon and borders: each setter stores the
 * value in a view tag before applying it, and each getter reads that tag back.
 */
package app.purchase.parcel

import android.graphics.drawable.Drawable
import no.calvadex.mobile.view.module.ClickableRow
import no.fylkestrafikk.tromsbillett.R

/** The row's left icon, as the sheets set it (kept in a tag so it can be read back). */
var ClickableRow.leftIcon: Drawable?
    get() = getTag(R.id.row_left_icon) as? Drawable
    set(value) {
        setTag(R.id.row_left_icon, value)
        setLeftIcon(value)
    }

/** Whether the row draws its bottom border. */
var ClickableRow.bottomBorder: Boolean
    get() = getTag(R.id.row_bottom_border) as? Boolean ?: true
    set(value) {
        // Until a setter runs, both border getters report true, whatever the row actually draws.
        setTag(R.id.row_bottom_border, value)
        setBottomBorder(value)
    }

/** Whether the row draws its top border. */
var ClickableRow.topBorder: Boolean
    get() = getTag(R.id.row_top_border) as? Boolean ?: true
    set(value) {
        setTag(R.id.row_top_border, value)
        setTopBorder(value)
    }
