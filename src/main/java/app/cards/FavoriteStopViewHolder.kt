package app.cards

import android.view.View
import helpers.ViewHelper
import recycler.BaseViewHolder

/** A row of app.cards.FavoriteStopsAdapter (layout realtime_favorite_list_item), with the list's listener its clicks go to. */
class FavoriteStopViewHolder(itemView: View, val listener: ViewHelper) : BaseViewHolder(itemView)
