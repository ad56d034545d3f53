/*
 * Handles a click on a my-place row of a FindJourneyAdapter's list, with kind choosing the action.
 * Kind 0 hands the row's place to the adapter's click listener; any other kind logs an analytics
 * event and opens the travel stages screen for the row's saved search.
 */
package app.journey.list

import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.myplace2.MyPlaceItem
import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.travel.stages.TravelStagesFragment

class MyPlaceClickHandler(val owner: FindJourneyAdapter, val kind: Int) :
      Lambda<Unit>(1), Function1<RecyclerView.ViewHolder, Unit> {
    override operator fun invoke(holder: RecyclerView.ViewHolder) {
        if (kind == 0) {
            // The holder's binding adapter position indexes owner.items, and the item there must
            // be a MyPlaceItem, or the cast throws.
            owner.myPlaceClickListener
              .invoke((owner.items[holder.bindingAdapterPosition] as MyPlaceItem).myPlace)
        } else {
            val search = (owner.items[holder.bindingAdapterPosition] as MyPlaceItem).travelSearch
            // A row without a saved search does nothing on click.
            if (search != null) {
                val ctx = holder.itemView.context
                AnalyticsLogger.logEvent(
                    ctx,
                    owner.traceId,
                      ctx.getString(R.string.did_click_my_place_trip)
                )
                holder.itemView.context
                  .startActivity(
                      TravelStagesFragment
                            .createIntent(holder.itemView.context, search, owner.traceId)
                  )
            }
        }
    }
}
