package mividor.ui

import android.content.Context
import android.view.View
import analytics.AnalyticsLogger
import no.calvadex.mobile.reise.map.MapFragment
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.fylkestrafikk.tromsbillett.R

/**
 * MOVED from app.travel.ClickAdapter (kind 2, target ShowInMapViewHolder): the stages list's
 * show-in-map button opens the trip's map. Whoever brings the hub in deletes kind 2 there. The
 * holder's contextLazy is a raw Lazy here, so its value is read as a Context.
 */
class ShowInMapClickListener(private val kind: Int, private val target: Any, private val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
                target as ShowInMapViewHolder
                val search = argument as TravelSearch
                AnalyticsLogger.trackEvent(
                    target.contextLazy.value as Context,
                    target.traceId,
                    (target.contextLazy.value as Context).getString(
                        R.string.did_click_show_in_map
                    )
                )
                (target.contextLazy.value as Context)
                    .startActivity(
                        MapFragment.createTravelMapIntent(
                            target.contextLazy.value as Context,
                            search, null
                        )
                    )
    }
}
