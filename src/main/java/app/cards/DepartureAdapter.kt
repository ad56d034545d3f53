/*
 * Binds each RealtimeDeparture to a row that shows its display time and a state icon. Every bind
 * first puts the row back to its normal look: it restores the text colours kept in the time view's
 * tag since its first bind, shows the icon and clears strike-through. It then applies one of three
 * states: cancelled, realtime with an expected time, or aimed.
 */
package app.cards

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ticket2.RealtimeDeparture
import common.findChildViewById
import no.fylkestrafikk.tromsbillett.R
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import recycler.ItemDiffCallback as DiffCallback

class DepartureAdapter(diff: DiffCallback) : BaseListAdapter(diff) {
  override fun bindViewHolder(
    viewHolder: BaseViewHolder,
    position: Int
  ) {
    // Holders of another type and null items are left unbound.
    val h = viewHolder as? ItemViewHolder ?: return
    val departure = getItem(position) as RealtimeDeparture? ?: return

    h.itemView.run {
      val icon = findChildViewById<ImageView>(this, R.id.departure_icon)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.departure_icon))
      val depTime = findChildViewById<TextView>(this, R.id.departure_time)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.departure_time))

      depTime.text = departure.getDisplayTime(context)

      // Keep the layout's own text colours so a recycled row can be put back to normal.
      if (depTime.tag == null) depTime.tag = depTime.textColors
      // This reset comes before the state branch because a recycled row may still carry a
      // cancelled row's hidden icon, grey text and strike-through.
      icon.visibility = View.VISIBLE
      (depTime.tag as? ColorStateList)?.let { depTime.setTextColor(it) }
      depTime.paintFlags = depTime.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

      when {
        // Cancellation is checked first, so a cancelled departure is struck through even when it
        // has realtime data.
        departure.cancellation -> {
          icon.visibility = View.GONE
          depTime.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
          depTime.paintFlags = depTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        departure.realtime && departure.expectedDepartureTime != null -> {
          // The cast below needs this drawable to be an AnimationDrawable, otherwise binding
          // throws ClassCastException.
          icon.setBackgroundResource(R.drawable.ic_realtime_departure_expected)
          (icon.background as AnimationDrawable).start()
        }
        else -> {
          icon.setBackgroundResource(R.drawable.ic_realtime_departure_aimed)
        }
      }
    }
  }

  override fun onCreateViewHolder(
    parent: RecyclerView,
    viewType: Int
  ): BaseViewHolder =
    ItemViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.realtime_departure_item, parent, false))
}
