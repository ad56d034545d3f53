package app.cards

import android.view.View
import helpers.ViewHelper
import recycler.BaseViewHolder

/** A row of app.cards.FavoriteStopsAdapter (layout realtime_favorite_list_item). */
class FavoriteStopViewHolder(itemView: View, listener: ViewHelper) : BaseViewHolder(itemView, listener)
