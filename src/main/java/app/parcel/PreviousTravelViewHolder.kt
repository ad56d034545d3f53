/*
 * Holds one previous-travel row, sets its side margins and attaches a click listener built from
 * the owning adapter and this holder.
 */
package app.parcel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import common.resourceDimensionPx
import no.fylkestrafikk.tromsbillett.R

class PreviousTravelViewHolder(adapterItem: PreviousTravelAdapter, itemView: View) :
    BaseViewHolder(itemView) {

    /**
     * Set by PreviousTravelAdapter on each bind; null until the first bind.
     */
    var item: PreviousTravelItem? = null

    init {
        itemView.layoutParams.run {
            (this as ViewGroup.MarginLayoutParams)
            val margin = resourceDimensionPx(R.dimen.card_view_margin, itemView.context)
            leftMargin = margin
            rightMargin = margin
        }
        itemView.setOnClickListener(
            app.click.ClickListener(
                23,
                adapterItem,
                this
            )
        )
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
