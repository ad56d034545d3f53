package app.compose2

import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.paging.HintHandler
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import androidx.paging.shouldPrioritizeOver
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndicationModifierFactory
import callbacks.StatusRefreshCallback
import effects.LifecycleCallbackEffect
import gestures.DragObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import material.ForwardingInteractionSource
import material.ShapeResolver
import migration.MigrationDoneContent
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment
import no.calvadex.mobile.reise.deviations.situations.SituationsFragment
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.TripPattern
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyFragment
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
import no.calvadex.mobile.reise.travel.results.adapter.ixrodex.IxroDexAdapter
import no.calvadex.mobile.reise.travel.results.adapter.ixrodex.IxroDexItem
import no.calvadex.mobile.reise.travel.stages.ExpandableStage
import no.calvadex.mobile.reise.travel.stages.StageExpandState
import no.calvadex.mobile.reise.travel.stages.TravelStagesAdapter
import no.calvadex.mobile.reise.travel.stages.TravelStagesFragment
import observers.ChangeNotificationTask
import situations.SituationsContent
import status.SettingsStatus
import support.TargetNotifier
import theme.AppTheme

/**
 * Two-argument function whose behaviour is chosen by [kind]; [target] is the captured object.
 */
class LambdaDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Kind 7 feeds the recomposer, kind 8 forwards the set to a channel, and every other kind
     * queues the set on a SnapshotStateObserver.
     */
    fun onSnapshotChanged(changed: Set<Any?>) {
        when (kind) {
            7 -> {
                val recomposer = target as Recomposer
                var continuation: Continuation<Unit>? = null
                // Invalidations are recorded under stateLock. The continuation is resumed only
                // after the lock is released, so resumed work never runs while holding it.
                synchronized(recomposer.stateLock) {
                    // Changes that arrive while the recomposer state is below Idle are dropped,
                    // and nothing is resumed.
                    if (recomposer._state.value >= Recomposer.State.Idle) {
                        // Both branches apply the same filter.
                        if (changed is IdentityArraySet<*>) {
                            changed.forEach { value ->
                                if (value !is StateObjectImpl || value.isReadIn(ReaderKind.Composition)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is StateObjectImpl && !value.isReadIn(ReaderKind.Composition)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        continuation = recomposer.deriveStateLocked()
                    }
                }
                continuation?.resume(Unit)
            }
            8 -> (target as SendChannel<Set<Any?>>).trySend(changed)
            else -> {
                val observer = target as SnapshotStateObserver
                // This is a lock-free append that retries until compareAndSet wins. pendingChanges
                // holds null, one Set or a List of Sets. For example, null then A gives A, A then
                // B gives [A, B], and [A, B] then C gives [A, B, C].
                while (true) {
                    val pendingChanges = observer.pendingChanges
                    val old = pendingChanges.get()
                    val newValue: Collection<Any?> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> old + listOf(changed)
                        else -> composeRuntimeError("Unexpected notification")
                    }
                    if (pendingChanges.compareAndSet(old, newValue)) {
                        // The executor is scheduled only when drainChanges returns true, once per
                        // successful append.
                        if (observer.drainChanges()) {
                            observer.onChangedExecutor(ChangeNotificationTask(observer, 18))
                        }
                        return
                    }
                }
            }
        }
    }

    fun composeContent(composer: Composer, changed: Int) {
        when (kind) {
            5 -> {
                // The low change bits equal 2 when the parameters are unchanged. Together with
                // composer.skipping, that lets the whole group be skipped.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val content = target as (ColumnScope, Composer, Int) -> Unit
                // Column node with top arrangement and start alignment
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                // Groups must close in reverse order of opening, and the keys must stay fixed so
                // recomposition finds the same slots.
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableUpdate = modifierMaterializerOf(Modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting. Otherwise the node already at this
                // slot is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is pushed to the node only on insert or when it differs from the
                // remembered one. This avoids a redundant node update on each recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                content(ColumnScopeInstance, composer, 6)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            6 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val rippleModifier = Modifier.layoutId("indicatorRipple")
                val clipped = rippleModifier.clip(ShapeResolver.toShape(5, composer))
                val interactionSource = target as ForwardingInteractionSource
                val ripple = rememberRipple(0.0f, composer, 0, 7)
                Box(clipped.composed(factory = IndicationModifierFactory(1, ripple, interactionSource)), composer, 0)
            }
            11 -> {
                // Mask 0xb also tests bit 3, so when bit 3 is set the group is never skipped.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                (target as AbstractComposeView).Content(composer, 8)
            }
            14 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceableGroup(-492369756)
                // Composer.Empty marks a slot never written. The state is created once and kept
                // across recompositions. The two groups share a key but sit one after another, so
                // they own separate slots.
                var firstValue = composer.rememberedValue()
                if (firstValue === Composer.Empty) {
                    firstValue = mutableStateOf(SettingsStatus.currentStatus(context), structuralEqualityPolicy())
                    composer.updateRememberedValue(firstValue)
                }
                composer.endReplaceableGroup()
                val firstState = firstValue as MutableState<Any?>
                composer.startReplaceableGroup(-492369756)
                var secondValue = composer.rememberedValue()
                if (secondValue === Composer.Empty) {
                    secondValue = mutableStateOf(SettingsStatus.currentOtherStatus(context), structuralEqualityPolicy())
                    composer.updateRememberedValue(secondValue)
                }
                composer.endReplaceableGroup()
                val secondState = secondValue as MutableState<Any?>
                // The effect and the content receive the same two state instances.
                LifecycleCallbackEffect(StatusRefreshCallback(context, firstState, secondState, 29), composer, 0)
                AppTheme(
                    false,
                    composableLambda(
                        composer,
                        1729111102,
                        MigrationDoneContent(firstState, context, target as MigrationDoneInfoFragment, secondState),
                    ),
                    composer,
                    48,
                    1,
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The empty list is shown until the holder provides a value.
                val situations = (target as SituationsFragment).situationsHolder.collectAsState(emptyList(), composer)
                AppTheme(false, composableLambda(composer, -2072088715, SituationsContent(situations, 3)), composer, 48, 1)
            }
        }
    }

    fun onPlacesChanged(fromPlace: Place?, toPlace: Place?) {
        when (kind) {
            16 -> {
                val fragment = target as FindJourneyFragment
                fragment.setFromPlace(fromPlace)
                fragment.setToPlace(toPlace)
            }
            else -> {
                val fragment = target as TravelResultsFragment
                // Both places must be non-null here. A null throws NullPointerException before
                // fetchTravels runs, whereas kind 16 passes nulls through.
                fragment.currentSearch.fromPlace = fromPlace!!
                fragment.currentSearch.toPlace = toPlace!!
                fragment.fetchTravels()
            }
        }
    }

    // Offset of content of the given size inside the space, by the aligning target
    fun measureOffset(size: IntSize, layoutDirection: LayoutDirection): IntOffset = when (kind) {
        // Here size is free space. With Alignment.CenterVertically and a height of 40, align(0,
        // 40) gives 20, so the result is IntOffset(0, 20). Kind 1 uses both axes, and the last
        // branch uses only x.
        0 -> IntOffset(0, (target as Alignment.Vertical).align(0, size.height))
        1 -> (target as Alignment).align(IntSize.Zero, size, layoutDirection)
        else -> IntOffset((target as Alignment.Horizontal).align(0, size.width, layoutDirection), 0)
    }

    /**
     * Kinds 9, 15 and 17 reach the else branches of the methods they call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> measureOffset(p1 as IntSize, p2 as LayoutDirection)
        1 -> measureOffset(p1 as IntSize, p2 as LayoutDirection)
        2 -> measureOffset(p1 as IntSize, p2 as LayoutDirection)
        3 -> {
            TargetNotifier.notifyTarget(target)
            null
        }
        4 -> {
            (target as DragObserver).onDrag(p2 as Offset)
            Unit
        }
        5, 6, 11, 14, 15 -> {
            composeContent(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        7, 8, 9 -> {
            onSnapshotChanged(p1 as Set<Any?>)
            Unit
        }
        10 -> {
            // This is one fold step. A composed element is replaced by its factory's result,
            // materialized with the target composer so that composed modifiers inside it are
            // expanded too.
            val acc = p1 as Modifier
            var element: Modifier = p2 as Modifier.Element
            if (element is ComposedModifier) {
                val factory = element.factory as (Modifier, Composer, Int) -> Modifier
                val composer = target as Composer
                element = composer.materialize(factory.invoke(Modifier, composer, 0))
            }
            acc.then(element)
        }
        12 -> {
            val prependHint = p1 as HintHandler.HintFlow
            val appendHint = p2 as HintHandler.HintFlow
            val hint = target as ViewportHint
            // Each direction is checked on its own. The stored value is replaced before tryEmit,
            // and tryEmit never suspends.
            if (hint.shouldPrioritizeOver(prependHint.value, LoadType.PREPEND)) {
                prependHint.value = hint
                prependHint.flow.tryEmit(hint)
            }
            if (hint.shouldPrioritizeOver(appendHint.value, LoadType.APPEND)) {
                appendHint.value = hint
                appendHint.flow.tryEmit(hint)
            }
            Unit
        }
        13 -> {
            // This is a fold step over the emission context. It adds one per element that matches
            // the collect context. A non-Job mismatch returns Int.MIN_VALUE, which keeps the total
            // negative for the small counts that follow.
            val count = (p1 as Number).toInt()
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (target as SafeCollector<*>).collectContext[key]
            if (key === Job) {
                val collectJob = collectElement as Job?
                var current: Job? = element as Job
                var emissionParentJob: Job? = null
                // Walks up through scope coroutines to the job that emits
                while (current != null) {
                    // Scope coroutines are walked through, so emitting from inside them is
                    // allowed. The walk stops at the collect job or at the first other job.
                    if (current === collectJob || current !is ScopeCoroutine<*>) {
                        emissionParentJob = current
                        break
                    }
                    // A missing parent ends the walk with emissionParentJob still null, which
                    // passes only when the collect context has no Job.
                    current = (current as JobSupport).parentHandle?.parent
                }
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParentJob + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The Job element counts only when the collect context has a Job as well.
                if (collectJob != null) count + 1 else count
            } else {
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
        16, 17 -> {
            onPlacesChanged(p1 as Place?, p2 as Place?)
            Unit
        }
        18 -> {
            val holder = p1 as RecyclerView.ViewHolder
            val isBike = p2 as Boolean
            val adapter = target as IxroDexAdapter
            val item = (adapter.items as List<*>)[holder.bindingAdapterPosition] as IxroDexItem
            val itemView = holder.itemView
            val context = itemView.context
            val traceId = adapter.traceId
            val tripPattern: TripPattern
            if (isBike) {
                val eventContext = itemView.context
                val message = itemView.context.getString(R.string.did_click_bike_pattern)
                Analytics.logEvent(eventContext, traceId, message)
                tripPattern = item.bike.tripPattern
            } else {
                val eventContext = itemView.context
                val message = itemView.context.getString(R.string.did_click_walk_pattern)
                Analytics.logEvent(eventContext, traceId, message)
                tripPattern = item.walk.tripPattern
            }
            // Only tripPattern is replaced, and every other search field is kept.
            val search = adapter.search.copy(tripPattern = tripPattern)
            context.startActivity(TravelStagesFragment.createIntent(context, search, traceId))
            Unit
        }
        else -> {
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
                var stages = newExpandable.stages
                val expandState = newExpandable.expandState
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
            Unit
        }
    }
}
