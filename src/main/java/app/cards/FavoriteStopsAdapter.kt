/*
 * Shows favourite line-and-stop entries and groups neighbouring rows by stop name. The adapter
 * keeps its own list, which setItems replaces wholesale and bindViewHolder reads through
 * getItemAt. For each row, RowPlacement gives a placement from the previous, current and next stop
 * names. That placement picks the row background, the stop icon and whether the stop headline with
 * its change button is shown. The departures area then handles loading, none, one or several
 * departures, with a different layout when favourites can be toggled.
 */
package app.cards

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickListener
import app.model.RealtimeFavorite
import app.countdown.RowPlacement
import app.ticket2.RealtimeDeparture
import helpers.ViewHelper
import app.util.CollectionUtils
import app.clicks.ChangeStopClickListener as p_2
import common.findChildViewById
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class FavoriteStopsAdapter(
  val editable: Boolean,
  val changeEnabled: Boolean,
  val listener: ViewHelper
) : BaseListAdapter(FavoriteStopsDiffCallback()) {
  /**
   * Backs getItemCount and every lookup in bindViewHolder, and changes only through setItems.
   */
  val items = ArrayList<RealtimeFavorite>()

  fun setItems(newItems: List<RealtimeFavorite>) {
    this.items.clear()
    this.items.addAll(newItems)
    // Every row is redrawn on each call.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun bindViewHolder(viewHolder: BaseViewHolder, position: Int) {
    val vh = viewHolder as? FavoriteStopViewHolder ?: return
    val fav = getItemAt(position) ?: return
    // Neighbours off either end come back null, so the first row passes null as the previous name
    // and the last row passes null as the next one; for stops A, A, B the middle row gets (A, A,
    // B).
    val currentPlacement = getItemAt(position)?.stopName.let { stopName ->
      RowPlacement.computePlacement(
        getItemAt(position - 1)?.stopName,
        stopName,
        getItemAt(position + 1)?.stopName
      )
    }

    val itemView = vh.itemView
    val headline = findChildViewById<View>(itemView, R.id.headline)
      ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.headline))
    val changeButton = findChildViewById<Button>(headline, R.id.button_change)
      ?: throw NullPointerException("Missing required view with ID: " + headline.resources.getResourceName(R.id.button_change))
    val stopNameText = findChildViewById<TextView>(headline, R.id.stop_name_txt)
      ?: throw NullPointerException("Missing required view with ID: " + headline.resources.getResourceName(R.id.stop_name_txt))
    // The headline view must be a FrameLayout; any other type throws ClassCastException here.
    val headlineFrame = headline as FrameLayout
    val favoriteItem = findChildViewById<RealtimeFavoriteItem>(itemView, R.id.realtime_favorite_item)
      ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.realtime_favorite_item))

    favoriteItem.apply {
      realtimeFavorite = fav
      favoriteToggleActive = editable
    }

    with(favoriteItem.binding) {
      // Colours are stored without '#', so "FF0000" becomes "#FF0000". Layer 0 of the badge takes
      // the line colour and layer 1 the text colour, and a value Color.parseColor cannot read
      // throws IllegalArgumentException.
      fav.color?.also { bg ->
        (lineBadge.background as LayerDrawable).getDrawable(0).setTint(Color.parseColor("#$bg"))
      }
      fav.textColor?.also { textColor ->
        lineNameText.setTextColor(Color.parseColor("#$textColor"))
        (lineBadge.background as LayerDrawable).getDrawable(1).setTint(Color.parseColor("#$textColor"))
      }
      lineNameText.text = fav.lineName
      destinationText.text = fav.destination
      favoriteItem.setBackgroundResource(currentPlacement.background)
      stopIcon.root.visibility = currentPlacement.visibility
    }
    favoriteItem.refreshState()

    favoriteItem.binding.departuresRow.visibility = View.VISIBLE

    // While departures load, only the divider changes and the departure texts keep what they last
    // showed.
    if (favoriteItem.realtimeFavorite.loadingDepartures) {
      favoriteItem.binding.departureDivider.visibility = View.VISIBLE
    } else {
      favoriteItem.binding.departureDivider.visibility = View.GONE

      when {
        // With no departures the no-departures message is shown, formatted with the argument 9,
        // and the second-departure text is hidden.
        favoriteItem.realtimeFavorite.departures.isEmpty() -> {
          with(favoriteItem.binding) {
            secondDepartureText.visibility = View.GONE
            noDeparturesText.visibility = View.VISIBLE
            departuresDivider.visibility = View.GONE
            noDeparturesText.text = favoriteItem.context.getString(R.string.realtime_no_departures, 9)
          }
        }
        favoriteItem.realtimeFavorite.departures.size == 1 -> {
          with(favoriteItem.binding) {
            // With toggling active the single departure goes to setDepartures; otherwise it is
            // shown as text beside a no-more-departures message.
            if (favoriteItem.favoriteToggleActive) {
              favoriteItem.setDepartures(favoriteItem.realtimeFavorite.departures)
              with(favoriteItem.binding) {
                noDeparturesText.visibility = View.GONE
                departuresDivider.visibility = View.VISIBLE
              }
            } else {
              val departure = CollectionUtils.first(favoriteItem.realtimeFavorite.departures) as RealtimeDeparture
              val time = departure.getDisplayTime(favoriteItem.context)

              with(favoriteItem.binding) {
                secondDepartureText.text = time
                secondDepartureText.visibility = View.VISIBLE
                noDeparturesText.visibility = View.VISIBLE
                departuresDivider.visibility = View.GONE
                noDeparturesText.text = favoriteItem.context.getString(R.string.realtime_no_more_departures)
              }
            }
          }
          favoriteItem.refreshState()
        }
        else -> {
          with(favoriteItem.binding) {
            if (favoriteItem.favoriteToggleActive) {
              favoriteItem.setDepartures(favoriteItem.realtimeFavorite.departures)
            } else {
              val departure = CollectionUtils.first(favoriteItem.realtimeFavorite.departures) as RealtimeDeparture
              val time = departure.getDisplayTime(favoriteItem.context)
              with(favoriteItem.binding) {
                secondDepartureText.text = time
                secondDepartureText.visibility = View.VISIBLE
                favoriteItem.setDepartures(CollectionUtils.rest(favoriteItem.realtimeFavorite.departures))
              }
            }
            with(favoriteItem.binding) {
              noDeparturesText.visibility = View.GONE
              departuresDivider.visibility = View.VISIBLE
            }
          }
          favoriteItem.refreshState()
        }
      }
    }

    if (editable) {
      favoriteItem.setOnClickListener(ClickListener(1, vh, favoriteItem))
    }

    // Only TOP and SINGLE placements show the headline with the stop name, and all other
    // placements hide it; the change button appears there only when changeEnabled is true.
    when (currentPlacement) {
      RowPlacement.TOP,
      RowPlacement.SINGLE -> {
        stopNameText.text = fav.stopName

        if (changeEnabled) {
          changeButton.run {
            visibility = View.VISIBLE
            setOnClickListener(p_2(vh, 5))
          }
        } else {
          changeButton.visibility = View.GONE
        }
        headlineFrame.visibility = View.VISIBLE
      }
      else -> headlineFrame.visibility = View.GONE
    }
  }

  override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.realtime_favorite_list_item, parent, false)

    return FavoriteStopViewHolder(v, listener)
  }

  fun getItemAt(position: Int): RealtimeFavorite? {
    // Returns null for -1 and for items.size, which the neighbour lookups in bindViewHolder reach
    // at the ends.
    return if (position in 0 until items.size) {
      items[position]
    } else {
      null
    }
  }
}
