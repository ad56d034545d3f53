package mividor.ui

import android.view.View
import analytics.AnalyticsLogger
import no.calvadex.mobile.reise.deviations.SituationActivity
import no.fylkestrafikk.tromsbillett.R

/**
 * MOVED from app.travel.ClickAdapter (kind 1, target MiviDorFromViewHolder): a tap on the from
 * row's situation area opens the situations screen with the leg's situations. Whoever brings the
 * hub in deletes kind 1 there. The holder's context getter is getContext().
 */
class SituationAreaClickListener(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                target as MiviDorFromViewHolder
                // The element type is erased, so a non-String element fails only later, when it is
                // read.
                val situations = argument as List<String>
                AnalyticsLogger.trackEvent(
                    target.context,
                    target.traceId,
                    target.context.getString(R.string.did_tap_situation)
                )
                // The context is resolved again for each use rather than held.
                val intent = SituationActivity.createIntent(target.context, situations)
                target.context.startActivity(intent)
    }
}
