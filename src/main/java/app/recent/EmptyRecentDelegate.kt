/*
 * Adapter delegate for EmptyRecentItem rows. It inflates the empty-item layout with card-margin
 * side insets and, on bind, fills its text view with a message chosen by the item's type.
 */
package app.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import common.resourceDimensionPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.fylkestrafikk.tromsbillett.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class EmptyRecentDelegate : AdapterDelegate<List<Any>>() {

   /**
    * The adapter asks each delegate for every position, and only EmptyRecentItem entries come
    * here, so the casts in onBindViewHolder depend on this check.
    */
   override fun isForViewType(items: List<Any>, position: Int): Boolean =
         items[position] is EmptyRecentItem

   override fun onCreateViewHolder(parent: ViewGroup): RecentItemViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_recent_item, parent, false)
      val holder = RecentItemViewHolder(view)
      (view.layoutParams as ViewGroup.MarginLayoutParams).run {
         val margin = resourceDimensionPx(R.dimen.card_view_margin, view.context)
         rightMargin = margin
         leftMargin = margin
      }
      return holder
   }

   override fun onBindViewHolder(
         items: List<Any>,
         position: Int,
         holder: BaseViewHolder,
         payloads: MutableList<Any>) {
      (items as MutableList<Any>)
      (holder as RecentItemViewHolder)

      val item = items[position] as EmptyRecentItem
      val itemView = holder.itemView
      val emptyRecentText = itemView.findViewById<TextView>(R.id.empty_recent_text)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.empty_recent_text))
      itemView as ConstraintLayout
      item.type.let {
         // PLACES gets the places message; every other type falls back to the travels message.
         emptyRecentText.text = when (item.type) {
            RecentItemType.PLACES -> {
               itemView.context.getString(R.string.empty_recent_places_text)
            }
            else -> {
               itemView.context.getString(R.string.empty_recent_travels_text)
            }
         }
      }
   }
}
