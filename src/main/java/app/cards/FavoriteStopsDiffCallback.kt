/*
 * Tells DiffUtil which favourite rows persist across list updates: identity is decided by stop,
 * line and destination, and contents by equals.
 */
package app.cards

import androidx.recyclerview.widget.DiffUtil
import app.model.RealtimeFavorite

/** Favourites are the same row when stop, line and destination match (the table's key). */
class FavoriteStopsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException if the list holds anything other than a
        // RealtimeFavorite.
        val old = oldItem as RealtimeFavorite
        val new = newItem as RealtimeFavorite
        return old.stopId == new.stopId && old.lineId == new.lineId && old.destination == new.destination
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
