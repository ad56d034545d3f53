package app.launch

import android.content.Context
import app.loading.BackupInfo
import no.calvadex.mobile.activity.StickyTicketNotificationProxyActivity
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException

/**
 * NavigationCallback's (activity, appContext) form: the sticky notification's proxy goes on to the
 * screens its action names once its start is done, and also when that start failed or found no
 * network (the screens report their own errors). StickyTicketNotificationProxyActivity imports it
 * under the hub's name.
 */
class ProxyNavigationCallback(
    private val activity: StickyTicketNotificationProxyActivity,
    context: Context
) : BackupInfo(context) {

    override fun onSuccess(data: Any?) = activity.startNextActivity()

    override fun onError(e: AppException) = activity.startNextActivity()

    override fun onServerError(e: ServerException) = activity.startNextActivity()

    override fun onNetworkMissing() = activity.startNextActivity()
}
