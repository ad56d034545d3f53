/*
 * A two-argument function whose kind picks the work. Kinds 0 to 2 return the offset of zero-sized
 * content aligned inside a given size, with target acting as an alignment. Any other kind treats
 * target as a stage adapter and swaps an old expandable stage for a new one, updating the stage
 * rows below it.
 */
package app.compose2

// SET ASIDE #1
import analytics.AnalyticsLogger as Analytics
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.travel.stages.ExpandableStage
import no.calvadex.mobile.reise.travel.stages.StageExpandState
import no.calvadex.mobile.reise.travel.stages.TravelStagesAdapter

/**
 * Two-argument function whose behaviour is chosen by [kind]; [target] is the captured object.
 */
class LambdaDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any?, callbacks.ComposableLambda {

    // SET ASIDE #2

    // SET ASIDE #3

    // SET ASIDE #4

    // Offset of content of the given size inside the space, by the aligning target
    fun measureOffset(size: IntSize, layoutDirection: LayoutDirection): IntOffset = when (kind) {
        // Aligning zero height within the space gives the y offset directly, e.g. a centered
        // vertical alignment in height 100 gives 50.
        0 -> IntOffset(0, (target as Alignment.Vertical).align(0, size.height))
        1 -> (target as Alignment).align(IntSize.Zero, size, layoutDirection)
        else -> IntOffset((target as Alignment.Horizontal).align(0, size.width, layoutDirection), 0)
    }

    /**
     * Kinds 0 to 2 share one path, and the kind inside measureOffset picks the axis.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> measureOffset(p1 as IntSize, p2 as LayoutDirection)
        1 -> measureOffset(p1 as IntSize, p2 as LayoutDirection)
        2 -> measureOffset(p1 as IntSize, p2 as LayoutDirection)
        // SET ASIDE #5
        else -> {
            val oldExpandable = p1 as ExpandableStage
            val newExpandable = p2 as ExpandableStage
            val adapter = target as TravelStagesAdapter
            // An old stage not found in the list leaves everything untouched, so no event is
            // logged.
            val index = adapter.items.indexOf(oldExpandable)
            if (index >= 0) {
                val context = adapter.context
                val message = context.getString(R.string.toggle_expanded_trip)
                Analytics.logEvent(context, adapter.traceId, message)
                val items = adapter.items
                var stages = newExpandable.stages
                val expandState = newExpandable.expandState
                if (expandState == StageExpandState.COLLAPSED) {
                    // Removal relies on the first stage's position and the stage count, so it is
                    // skipped when the first stage is absent.
                    val firstIndex = items.indexOf(stages.first())
                    if (firstIndex != -1) {
                        items.removeAll(stages)
                        adapter.notifyItemRangeRemoved(firstIndex, stages.size)
                    }
                }
                // Ordinal 0 inserts no rows and ordinal 1 inserts the new stage's own stages.
                stages = when (expandState.ordinal) {
                    0 -> emptyList()
                    1 -> stages
                    else -> throw NoWhenBranchMatchedException()
                }
                // Stages go right after the expandable row, then that row is replaced and redrawn
                // in place.
                adapter.insertStages(index + 1, stages)
                items[index] = newExpandable
                adapter.notifyItemChanged(index)
            }
            Unit
        }
    }
}
