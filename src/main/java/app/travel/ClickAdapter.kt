/*
 * Routes a click to one of several fixed behaviours chosen by kind, an int set at construction.
 * Each branch casts target and argument to the types it expects, so a listener built with a
 * mismatched pair throws ClassCastException only when clicked. Any kind other than 0 to 5 falls to
 * the last branch.
 */
package app.travel

import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsLogger
import android.content.Context
import app.loading.BackupInfo
import app.purchase.parcel.ActionRunnable
import app.ticket.CardAction
import app.ticket.MinutesChoiceView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.deviations.SituationActivity
import no.calvadex.mobile.reise.map.MapFragment
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.ui.view.InfoBubbleView
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.ElementButton
import mividor.ui.ShowInMapViewHolder
import mividor.ui.MiviDorFromViewHolder

/**
 * Shared click listener; [kind] selects how [target] and [argument] handle the click.
 */
class ClickAdapter(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as WalkAdapter).callback.invoke(argument as TravelResultViewHolder)
            }
            1 -> {
                target as MiviDorFromViewHolder
                // Because of erasure this cast checks only that argument is a List, not that its
                // elements are strings.
                val situations = argument as List<String>
                // The tap is logged under the target's traceId before SituationActivity is started
                // with the situations.
                AnalyticsLogger.trackEvent(
                    target.context,
                    target.traceId,
                    target.context.getString(R.string.did_tap_situation)
                )
                val intent = SituationActivity.createIntent(target.context, situations)
                target.context.startActivity(intent)
            }

            2 -> {
                // This branch gets its Context from target.contextLazy.value, cast on each use,
                // for the log event, its label and the map intent.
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

            3 -> {
                target as InfoBubbleView
                // Because of erasure the cast checks only that argument is a zero-argument
                // function.
                val listener = argument as () -> Unit
                // A visible bubble fades to zero alpha, with ActionRunnable kind 4 run at the end,
                // when its parent has no layout transition; with a transition, or when not
                // visible, it is set GONE at once.
                if (target.visibility == View.VISIBLE) {
                    val altParent = target.parent
                    if ((altParent as ViewGroup).layoutTransition == null) {
                        target.animate().alpha(0.0F).withEndAction(
                            ActionRunnable(
                                target,
                                4
                            )
                        ).start()
                    } else {
                        target.visibility = View.GONE
                    }
                } else {
                    target.visibility = View.GONE
                }

                // The listener runs right after hiding starts, so on the fade path it is called
                // before the animation ends.
                listener.invoke()
            }

            4 -> {
                target as CardAction
                val panel = argument as CardNotificationPanel
                target.icon.invoke(panel)
            }


            5 -> {
                target as MinutesChoiceView
                val button = argument as ElementButton

                // With no listener set the change is dropped; otherwise the button's current
                // switch state is passed on.
                target.listener?.onSwitchChanged(button.isSwitchOn())
            }


            else -> {
                // Opens SituationActivity as kind 1 does, but logs no analytics event; its list
                // cast is unchecked in the same way.
                target as BackupInfo
                (argument as List<String>).run {
                    target.context.startActivity(
                        SituationActivity.createIntent(
                            target.context,
                            this
                        )
                    )
                }
            }
        }
    }
}
