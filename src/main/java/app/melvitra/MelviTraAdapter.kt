/*
 * Renders MelviTraItem rows for a delegate-based RecyclerView list. onCreateViewHolder builds one
 * padded clickable row holding three small text views and hands them to a PlatformViewHolder.
 * onBindViewHolder then fills those views from the item. Each of the item's three optional fields
 * drives one text view, which is shown when the field is set and hidden with GONE when it is null.
 */
package app.melvitra

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.util2.getSelectableBackground
import app.util2.htmlToText
import app.viewdsl.clickableLinearLayout
import app.viewdsl.createWrapperedViewFactory
import app.viewdsl.textView
import app.views.setHorizontalPadding
import common.resourceDimensionPx
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.TransportationType
import no.calvadex.mobile.restful.TraceId

/**
 * Delegate for MelviTraItem rows. The whole row is one clickable view that reports taps to
 * onFilterClick.
 */
class MelviTraAdapter(
    private val traceId: TraceId,
    private val onFilterClick: () -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Items of other types in the shared list are left for other delegates to claim.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is MelviTraItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts rely on isForViewType having matched this position to a MelviTraItem.
        val viewHolder = holder as PlatformViewHolder
        val suggestion = items[position] as MelviTraItem
        // This is the denominator of the indicator: if five TransportationType entries are
        // transport modes and the item reports three, the row shows three against five.
        val maxTransportModes = TransportationType.values().count { it.isTransportMode }

        suggestion.transportationTypes?.let { enabledModes ->
            viewHolder.platformText.let {
                // The visible text goes through htmlToText, so the string resource may carry
                // markup, while the content description below uses a separate plain resource with
                // both counts turned into strings.
                it.text = viewHolder.itemView.context.getString(
                    R.string.transport_modes_indicator,
                    enabledModes,
                    maxTransportModes
                ).htmlToText()
                it.contentDescription = viewHolder.itemView.context.getString(
                    R.string.number_of_transport_types_enabled,
                    enabledModes.toInt().toString(),
                    maxTransportModes.toString()
                )
                it.visibility = View.VISIBLE
            }
        } ?: run { viewHolder.platformText.visibility = View.GONE }

        suggestion.extraTime?.let { extraTime ->
            viewHolder.circleText.let {
                it.text = extraTime
                it.visibility = View.VISIBLE
            }
        } ?: run { viewHolder.circleText.visibility = View.GONE }

        suggestion.walkPreferences?.let { walkPreferences ->
            viewHolder.detailText.let {
                it.text = walkPreferences
                it.visibility = View.VISIBLE
            }
        } ?: run { viewHolder.detailText.visibility = View.GONE }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context.createWrapperedViewFactory(parent)
        // These are assigned inside the builder lambda and read after it returns, so the builder
        // must run its block before returning or the holder constructor would throw on an
        // uninitialized lateinit.
        lateinit var platformText: TextView
        lateinit var circleText: TextView
        lateinit var detailText: TextView
        val layout = context.clickableLinearLayout {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setHorizontalPadding(resourceDimensionPx(R.dimen.activity_horizontal_margin, this.context))
            platformText = textView {
                setTextAppearance(R.style.Text_XSmall)
            }
            circleText = textView {
                setTextAppearance(R.style.Text_XSmall)
            }
            detailText = textView {
                setTextAppearance(R.style.Text_XSmall)
            }
            background = getSelectableBackground()

            // The listener is set once at creation and takes no item data, so every row sends the
            // same callback.
            setOnClickListener {
                onFilterClick()
            }
        }
        return PlatformViewHolder(layout, platformText, circleText, detailText)
    }
}
