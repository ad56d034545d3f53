package app.travel.ui

import androidx.recyclerview.widget.RecyclerView

/** What a tap on a trip-proposal row does with the row's holder (app.journey.list.MyPlaceClickHandler). */
typealias HolderCallback = (RecyclerView.ViewHolder) -> Unit
