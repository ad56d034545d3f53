package mividor.ui

import analytics.AnalyticsLogger as Analytics
import no.calvadex.mobile.reise.travel.stages.ExpandableStage
import no.calvadex.mobile.reise.travel.stages.StageExpandState
import no.calvadex.mobile.reise.travel.stages.TravelStagesAdapter
import no.fylkestrafikk.tromsbillett.R

/**
 * MOVED from app.compose2.LambdaDispatcher (its last case, target TravelStagesAdapter): the expand
 * and collapse of an expandable stage, called with the bound stage and its toggled copy. Whoever
 * brings the hub in deletes that case. Only the ExpandableStage field names differ from the hub
 * (Java fields intermediates/state for the hub's stages/expandState).
 */
class ExpandableToggleAction(val target: Any) : callbacks.ComposableLambda {
    override fun invoke(p1: Any?, p2: Any?): Any? {
            val oldExpandable = p1 as ExpandableStage
            val newExpandable = p2 as ExpandableStage
            val adapter = target as TravelStagesAdapter
            // If the old expandable is no longer in the list, the toggle is ignored.
            val index = adapter.items.indexOf(oldExpandable)
            if (index >= 0) {
                val context = adapter.context
                val message = context.getString(R.string.toggle_expanded_trip)
                Analytics.logEvent(context, adapter.traceId, message)
                val items = adapter.items
                var stages = newExpandable.intermediates
                val expandState = newExpandable.state
                if (expandState == StageExpandState.COLLAPSED) {
                    // The range notification assumes the stages form one contiguous block starting
                    // at firstIndex.
                    val firstIndex = items.indexOf(stages.first())
                    if (firstIndex != -1) {
                        items.removeAll(stages)
                        adapter.notifyItemRangeRemoved(firstIndex, stages.size)
                    }
                }
                // Ordinal 0 inserts nothing and ordinal 1 inserts the stages directly after the
                // expandable row.
                stages = when (expandState.ordinal) {
                    0 -> emptyList()
                    1 -> stages
                    else -> throw NoWhenBranchMatchedException()
                }
                adapter.insertStages(index + 1, stages)
                // Insertions land after index, so index still points at the expandable row.
                items[index] = newExpandable
                adapter.notifyItemChanged(index)
            }
            return Unit
    }
}
