@file:JvmName("InfoPageMyPlacesKt")

package common

import androidx.recyclerview.widget.RecyclerView
import app.myplace2.MyPlaceViewHolder
import no.fylkestrafikk.tromsbillett.R

// Part of InfoPageUiKt.kt (an R8-merged file), held apart while app/myplace2 is listed: when
// MyPlaceViewHolder compiles, move these lines back into InfoPageUiKt.kt (Java callers reach this
// function as InfoPageUiKt.finishItem(holder, holder)).

/**
 * Starts the delete action mode and announces it for accessibility.
 *
 * @param holder the view holder that was long-pressed
 */
@JvmName("finishItem")
fun MyPlaceViewHolder.startDeleteMode(holder: RecyclerView.ViewHolder) {
  val listAdapter = this.adapter

  val activity = listAdapter.activity
  // Selection count is updated after the action mode starts, then the change is announced for
  // accessibility.
  activity.startSupportActionMode(listAdapter.ActionModeCallback())

  listAdapter.updateSelectionCount()
  val context = listAdapter.context
  val delete_mode_activated = context.getString(R.string.delete_mode_activated)
  context.announceForAccessibility(delete_mode_activated)
}
