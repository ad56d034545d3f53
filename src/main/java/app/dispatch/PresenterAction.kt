package app.dispatch

import android.os.Build
import kotlin.jvm.internal.Lambda
import navigation.openAppDetailsSettings
import navigation.openNotificationSettings
import panels.NotificationPanelController

/**
 * ActionHandler's case 25 (the settings' "notifications are off" panel: open the system's
 * notification settings), moved here verbatim while the hub is listed (p4 session 10; whoever
 * brings ActionHandler in deletes case 25 there, or points callers back at it).
 */
class PresenterAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            else -> {
                // Below API 26 the app details screen is opened instead of the per-app
                // notification settings screen.
                if (Build.VERSION.SDK_INT < 26) {
                    val activity = (target as NotificationPanelController).fragment.activity!!
                    openAppDetailsSettings(activity)
                } else {
                    val activity = (target as NotificationPanelController).fragment.activity!!
                    openNotificationSettings(activity, null)
                }
                Unit
            }
        }
    }
}
