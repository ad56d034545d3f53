package app.notifications

import android.view.View
import navigation.openNotificationSettings
import notifications.NotificationChannels

/**
 * Click on a settings notification row whose channel the user has blocked: opens that channel's
 * system settings (kind 0 tickets, 1 payment references, 2 the sticky ticket notification).
 */
class ActionHandler(private val presenter: NotificationSettingsPresenter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = presenter.fragment.activity ?: return
        val channel = when (kind) {
            0 -> NotificationChannels.TICKET
            1 -> NotificationChannels.PAYMENT_REFERENCE
            else -> NotificationChannels.STICKY_TICKET
        }
        openNotificationSettings(activity, channel)
    }
}
