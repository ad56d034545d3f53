package widgets

import android.content.Context
import app.loading.BackupInfo
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem
import no.fylkestrafikk.tromsbillett.R

/**
 * Receives the situations of a realtime favourite row's first departure: when there are any, the
 * row's bell shows the warning mark. A failed look-up leaves the row as it is.
 */
class FavoriteActionResultForwarder(private val item: RealtimeFavoriteItem, context: Context, private val kind: Int) : BackupInfo(context) {

    override fun onSuccess(data: Any?) {
        val situations = data as? List<*> ?: return
        if (situations.isNotEmpty()) {
            item.binding.situationSubscriptionImg.setImageResource(R.drawable.alert_warning_icon)
        }
    }

    override fun onServerError(e: ServerException?) {
    }
}
