/*
 * Holds the MyPlaceUITag of a MyPlaceView row, hides its proposal view, progress bar and divider,
 * and gives it equal left and right card_view_margin margins. The header button passes the last
 * bound MyPlace to the delegate's callback; before any bind it does nothing.
 */
package myplace.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.MyPlace
import app.myplace2.MyPlaceUITag
import common.resourceDimensionPx

class MyPlaceViewHolder(delegate: MyPlaceAdapterDelegate, itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {

    val binding = itemView.tag as MyPlaceUITag

    var myPlace: MyPlace? = null

    init {
        binding.proposalView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.divider.visibility = View.GONE

        binding.headerButton.setOnClickListener {
            myPlace?.let { delegate.callback(it) }
        }

        // The row must already carry MarginLayoutParams; null or another type makes this cast
        // throw.
        val marginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = itemView.context.resourceDimensionPx(R.dimen.card_view_margin)
        marginLayoutParams.rightMargin = marginLayoutParams.leftMargin
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
