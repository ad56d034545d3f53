package listeners

import android.view.View
import app.payment2.FavoriteActions
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem

/**
 * The bell of a realtime favourite row: turns the situation subscription of the favourite's line
 * on or off (its push topic is the line id with '~' for ':'), then redraws the row. [kind] is the
 * number the row passes (5).
 */
class SituationSubscriptionClickListener(private val item: RealtimeFavoriteItem, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val favorite = item.realtimeFavorite
        favorite.situationSubscription = !favorite.situationSubscription
        FavoriteActions.updateFavorite(favorite.lineId.replace(':', '~'), favorite.situationSubscription)
        item.refreshState()
    }
}
