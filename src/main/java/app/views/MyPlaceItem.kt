/*
 * A row view that inflates its layout once, at construction, and keeps the binding to it.
 */
package app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.PlaceItemBinding
import no.fylkestrafikk.tromsbillett.R

/** A place row of the search list (app.places.ui.PlaceViewHolder's view): the place_item layout in a tappable row. */
class MyPlaceItem(context: Context) : LinearLayout(context) {
    /**
     * Inflated with this as root but not attached, so the child gets layout params generated from
     * this layout. It is then added explicitly, and the binding wraps that child.
     */
    val binding: PlaceItemBinding =
        PlaceItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.place_item, this, false).also { addView(it) })

    /**
     * Runs after binding is set, because initializers run in declaration order. The row fills the
     * parent's width and wraps its height.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
