/*
 * Reports a tap with the holder's position as read at tap time, not at bind time, so moves that
 * happen after binding are followed.
 */
package app.clicks

import android.view.View
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem
import app.cards.FavoriteStopViewHolder

/**
 * A tap on a row of an editable realtime favourite list: hands the row and its position to the
 * list's listener (onFavoriteClick). [kind] is the number the adapter passes (1).
 */
class ClickListener(private val kind: Int, private val holder: FavoriteStopViewHolder, private val item: RealtimeFavoriteItem) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION means the holder is not bound to an adapter item, for example while it is
        // being removed, and the tap is then ignored.
        if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            holder.listener.onFavoriteClick(item, position)
        }
    }
}
