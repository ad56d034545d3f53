/*
 * RecyclerView adapter delegate for rows holding an IxroDexItem: onCreateViewHolder inflates the
 * item_walk_and_bike layout into an IxroDexViewHolder, and onBindViewHolder fills it. Binding
 * converts the cycling and walking route durations through LocationMerger.durationOf and formats
 * both with the holder's lazily obtained context. It writes each string to a text view and,
 * through a talkback string resource, to a content description.
 */
package ixrodex

import android.view.ViewGroup

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import ec.n_2

import app.pickup2.LocationMerger

import no.fylkestrafikk.tromsbillett.R

import app.util2.AppUtilsKt

import actions.ListUpdateAction

import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Binds rows whose item is a IxroDexItem, showing cycling and walking durations side by side
 * on one card.
 */
internal class IxroDexAdapterDelegate(
    dispatcher: ListUpdateAction
) : AdapterDelegate<List<Any>>() {
    val dispatcher: n_2 = dispatcher

    /**
     * Claims a position only when its item is a IxroDexItem, so the casts in onBindViewHolder
     * hold for every position this delegate receives.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is IxroDexItem

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: BaseViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as IxroDexItem
        // This cast holds because onCreateViewHolder only ever returns an IxroDexViewHolder.
        val viewHolder = holder as IxroDexViewHolder
        val card = viewHolder.itemView

        // Elevation is set again on each bind, so a recycled card takes whatever
        // AppUtilsKt.cardElevation returns for it now.
        card.elevation = AppUtilsKt.cardElevation(card)

        val cyclingDuration =
            LocationMerger.durationOf(item.cycling.route.duration)
        val formattedCyclingDuration = cyclingDuration
            .formatDuration(viewHolder.contextLazy.value, true)

        val walkingDuration =
            LocationMerger.durationOf(item.walking.route.duration)
        val formattedWalkingDuration = walkingDuration
            .formatDuration(viewHolder.contextLazy.value, true)

        with(viewHolder.binding) {
            // The cycling duration is announced through plannedJourneyIcon and shown in list; the
            // walking duration is announced through subtitleTextStub and shown in minutesText.
            plannedJourneyIcon.contentDescription =
                card.context.getString(
                    R.string.cycle_talkback,
                    formattedCyclingDuration
                )
            subtitleTextStub.contentDescription =
                card.context.getString(
                    R.string.walk_talkback,
                    formattedWalkingDuration
                )

            list.text = formattedCyclingDuration
            minutesText.text = formattedWalkingDuration
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        // The inflater comes from the parent's context, so the row takes the parent's theme;
        // attachToRoot false leaves attaching to RecyclerView.
        val inflater = parent.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        return IxroDexViewHolder(
            this,
            inflater.inflate(
                R.layout.item_walk_and_bike,
                parent,
                false
            )
        )
    }
}
