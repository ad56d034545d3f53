package app.cards

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import common.dpToPx
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.LocationRow
import recycler.BaseViewHolder

abstract class LocationRowViewHolder(itemView: View) : BaseViewHolder(itemView) {
  val location: LocationRow = itemView.requireViewById<LocationRow>(R.id.location_grp)
  val cardLayoutParams: ViewGroup.LayoutParams = itemView.requireViewById<CardView>(R.id.card).layoutParams
  val divider: View = itemView.requireViewById<View>(R.id.item_divider)
  val horizontalMargin = dpToPx(8, itemView.context)
  val largeSpacing = dpToPx(4, itemView.context)
  val smallSpacing = dpToPx(2, itemView.context)

  // The names the location adapters and the row click listener use: the row, the tappable view
  // (the whole item) and the divider under it.
  @JvmField val locationRow: LocationRow = location
  @JvmField val rowView: View = itemView
  @JvmField val separator: View = divider

  /** The first row keeps a full gap above, the last below; rows between touch. */
  fun bindPosition(isFirst: Boolean, isLast: Boolean) = setCardMargins(isFirst, isLast)

  fun setCardMargins(top: Boolean, bottom: Boolean) {
    // Without a gap on a side, the card gets a negative margin so it overlaps its neighbour. For
    // example, with smallSpacing of 4px, top false gives -4.
    val topMargin = if (top) largeSpacing else -smallSpacing
    val bottomMargin = if (bottom) largeSpacing else -smallSpacing
    // The cast needs the card's parent to supply margin layout params.
    val cardParams = cardLayoutParams as ViewGroup.MarginLayoutParams

    cardParams.setMargins(
      horizontalMargin,
      topMargin,
      horizontalMargin,
      bottomMargin
    )
  }
}
