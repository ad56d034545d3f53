/*
 * Shows a trip's legs as a row of views. FootLeg items get an inflated walk layout that is never
 * bound, and every other item gets a LineWidget filled through setMiviDor. items is replaced from
 * outside, and the caller must then notify the adapter itself, as TravelProposalAdapter does.
 */
package app.travel.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.FootLeg
import no.calvadex.mobile.reise.model.entur.TransportLeg
import ui.line.LineWidget

import app.util.resourceDimensionPx

class MiviDorAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?> = listOf()

    override fun getItemViewType(position: Int): Int {
        // Type 0 is for FootLeg and 1 is for everything else, null included; onCreateViewHolder
        // branches on these same numbers.
        return when (items[position]) {
            is FootLeg -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val itemView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater)
                .inflate(R.layout.travel_stage_walk, parent, false)
            ListPlainViewHolder(itemView)
        } else {
            // The widget is built in code rather than inflated, so its layout params and vertical
            // margins are set here.
            val itemView = LineWidget(parent.context, null)
            val holder = ListTouchViewHolder(itemView)
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = resourceDimensionPx(R.dimen.line_widget_padding, itemView.context)
            layoutParams.bottomMargin = layoutParams.topMargin
            itemView.layoutParams = layoutParams
            holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only transport holders are bound, and their item must be a TransportLeg, or the cast
        // throws.
        if (holder is ListTouchViewHolder) {
            val leg = items[position] as TransportLeg
            val itemView = holder.itemView as LineWidget
            itemView.setMiviDor(leg)
        }
    }

    override fun getItemCount(): Int = items.size

}
