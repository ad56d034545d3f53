/*
 * Drives the notification settings screen: handleCreate obtains the view model, and handleResume
 * shows or hides the rows by sign-in state and by whether the app may post notifications, then
 * fills each visible row's sub-label, switch and click listener. The ticket and payment reference
 * rows have their own bind methods, which also rerun when an activity returns with request code
 * 4003 or 4089. On Android 8 and later, a row whose channel has importance IMPORTANCE_NONE is
 * shown as blocked instead of loading its settings.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.FragmentController
import app.fragment.controller.OfflineSnackbarController
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import app.upgrade.AppStatusHolder
import app.util.AppGlobals
import b3.NotificationManagerWrapper
import b3.NotificationsEnabledCheck
import instance.StickyNotificationPrefs
import app.ticket.PanelAction
import app.ticket.PanelSize
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.BaseScreenFragment
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.ElementButton
import no.calvadex.mobile.viewmodel.NotificationSettingsViewModel
import pm.paymentReferenceChannel
import pm.stickyChannel
import pm.ticketChannel
import app.dispatch.ActionHandler as PresenterAction
import app.ticket4.isSignedIn

class NotificationSettingsPresenter(
    @JvmField val dataStoreManager: AppStatusHolder, @JvmField val screenFragment: BaseScreenFragment,
    private val callbacks: ErrorDialogController?, @JvmField val listener: OfflineSnackbarController?,
    @JvmField val traceId: TraceId,) : FragmentController(screenFragment) {
    companion object { @JvmField val TAG: String = NotificationSettingsPresenter::class.java.name }

    /**
     * Set in handleCreate; both bind methods read it when their channel is not blocked, so they
     * must not run before handleCreate or the lateinit access throws.
     */
    lateinit var notificationSettingsViewModel: NotificationSettingsViewModel
    /** The settings fragment the rows' listeners check and read strings from (= [screenFragment]). */
    @JvmField val hostFragment: BaseScreenFragment = screenFragment
    /**
     * Each row comes from a NotificationViewLookup kind: 1 the disabled-notifications card, 3 the
     * ticket row, 2 the payment reference row, 0 the sticky row. The first .value runs the lookup
     * once and keeps its result, null included.
     */
    private val disabledPanel = lazy(NotificationViewLookup(this, 1))
    private val ticketPanel = lazy(NotificationViewLookup(this, 3))
    private val paymentRefPanel = lazy(NotificationViewLookup(this, 2))
    private val stickyPanel = lazy(NotificationViewLookup(this, 0))

    /**
     * Rebinds the row whose screen returned: 4003 the ticket row, 4089 the payment reference row,
     * each only while the fragment still has a view; any other request code is only logged.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.logger.log(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)

        fragment.run {
            when (requestCode) {
                4003 -> if (view != null) bindTicketNotification()
                4089 -> if (view != null) bindPaymentRefNotification()
            }
        }
    }

    override fun handleCreate(savedInstanceState: Bundle?) {
        notificationSettingsViewModel = ViewModelProviderFactory(screenFragment).get(NotificationSettingsViewModel::class.java)
        AppGlobals.logger.log(TAG, "Creating View", true)
        fragment.context?.isSignedIn()
    }

    override fun handleResume() {
        // Stops without change when the fragment has no view or context, or when isSignedIn gives
        // null; a false result takes the signed-out branch.
        val fragmentView: View = this.fragment.view ?: return
        val context: Context = this.fragment.context ?: return
        val showOptions = context.isSignedIn() ?: return
        if (showOptions) {
            // App-wide notification permission: when it is off, only the disabled card shows; when
            // it is on, the card hides and the three rows show. Example: notifications off gives
            // the card VISIBLE and the ticket, payment reference and sticky rows GONE.
            val showSettings = NotificationsEnabledCheck.areEnabled(NotificationManagerWrapper(context).manager)
            (this.disabledPanel.value as CardNotificationPanel?)?.visibility = if (showSettings) View.GONE else View.VISIBLE
            (this.ticketPanel.value as ElementButton?)?.visibility = if (showSettings) View.VISIBLE else View.GONE
            (this.paymentRefPanel.value as ElementButton?)?.visibility = if (showSettings) View.VISIBLE else View.GONE
            (this.stickyPanel.value as ElementButton?)?.visibility = if (showSettings) View.VISIBLE else View.GONE

            if (showSettings) {
                this.bindTicketNotification()
                this.bindPaymentRefNotification()

                // Sticky notification row
                this.fragment.context?.run {
                    // Inside this run block, this is the fragment's Context, and this return
                    // leaves handleResume itself because run is inline; nothing follows it in the
                    // method.
                    val panel = this@NotificationSettingsPresenter.stickyPanel.value as ElementButton? ?: return
                    val notificationManager = this@NotificationSettingsPresenter.fragment.activity!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val android8OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    // A missing sticky channel counts as not blocked, because null never equals
                    // IMPORTANCE_NONE.
                    val isBlockedNotificationChannel = android8OrAbove && notificationManager.stickyChannel()?.importance == NotificationManager.IMPORTANCE_NONE
                    if (android8OrAbove && isBlockedNotificationChannel) { // Set up blocked notification rows
                        panel.setSubLabel(this@NotificationSettingsPresenter.fragment.getString(R.string.notification_blocked_title))
                        panel.setRightSwitchVisibility(false)
                        // Code 2 is the sticky row's blocked handler; the ticket and payment
                        // reference rows use 0 and 1.
                        panel.setOnClickListener(ActionHandler(this@NotificationSettingsPresenter, 2))
                    } else {
                        // The maker check ignores case; the warning sub-label shows only when the
                        // sticky preference is on and the maker matches, otherwise null clears it.
                        val badDevice = Build.MANUFACTURER.equals("huawei", ignoreCase = true) || Build.MANUFACTURER.equals("samsung", ignoreCase = true)
                        val stickyOpt = StickyNotificationPrefs.isEnabled(this)
                        panel.setSubLabel(if (stickyOpt && badDevice) this@NotificationSettingsPresenter.fragment.getString(R.string.sticky_notifications_bad_brand_info) else null)
                        panel.setSwitch(stickyOpt)
                        panel.setOnClickListener(StickyNotificationClickListener(this, this@NotificationSettingsPresenter, panel, badDevice))
                    }
                }
            } else {
                (this.disabledPanel.value as CardNotificationPanel?)?.run {
                    // Notifications are off: the card is compacted and given two actions, the
                    // view-settings label dispatching code 25 through the presenter's action
                    // handler, and an empty-labelled action whose handler does nothing.
                    val v = this
                    v.setSize(PanelSize.COMPACT)
                    val label = this@NotificationSettingsPresenter.fragment.getString(R.string.view_settings)
                    v.setActions(PanelAction(label, PresenterAction(this@NotificationSettingsPresenter, 25)), PanelAction("", PanelDismissAction.INSTANCE))
                    v.setPadding(0)
                }
            }
        } else {
            // Not signed in: the ticket row is hidden, and the disabled panel shows only while
            // notifications are off.
            val context = this.fragment.context ?: return
            // Signed-out branch: only the card and the ticket row get their visibility set here;
            // the payment reference and sticky rows keep theirs.
            val notificationsEnabled = NotificationsEnabledCheck.areEnabled(NotificationManagerWrapper(context).manager)

            // Set visibility of notification rows
            (this.disabledPanel.value as CardNotificationPanel?)?.visibility = if (notificationsEnabled) View.GONE else View.VISIBLE
            (this.ticketPanel.value as ElementButton?)?.visibility = View.GONE
            // The screen stays visible; only the panel asking to enable notifications follows
            // whether they are enabled.
            fragmentView.visibility = View.VISIBLE

            // Customize notification panel message
            val panel = this.disabledPanel.value as CardNotificationPanel?
            val message = this.fragment.getString(R.string.common_google_play_services_enable_text, this.fragment.getString(R.string.notifications))
            // The message is the enable-text string formatted with the notifications string as its
            // argument.
            panel?.setMessage(message)
            panel?.setSize(PanelSize.COMPACT)
            panel?.setPadding(0)
        }
    }

    /**
     * Returns early if the row is missing, or before loading if the fragment has lost its context.
     * A blocked channel gets the blocked sub-label and handler code 1; otherwise the view model
     * loads the settings and a kind-0 PaymentAgreementObserver receives the result for this row.
     */
    fun bindPaymentRefNotification() {
        val button = paymentRefPanel.value as ElementButton? ?: return
        val notificationManager = fragment.activity!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val android8OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val isBlockedNotificationChannel = android8OrAbove && notificationManager.paymentReferenceChannel()?.importance == NotificationManager.IMPORTANCE_NONE
        // Set up blocked notification rows
        if (android8OrAbove && isBlockedNotificationChannel) {
            button.setSubLabel(fragment.getString(R.string.notification_blocked_title))
            button.setOnClickListener(ActionHandler(this, 1))
        } else {
            // Check user's notification subscriptions
            val context = fragment.context ?: return
            notificationSettingsViewModel.loadPaymentRefSettings(traceId, false, PaymentAgreementObserver(context, button, this, screenFragment, callbacks, listener, 0))
        }
    }

    /**
     * Same flow as bindPaymentRefNotification but for the ticket channel, with blocked handler
     * code 1 replaced by 0 and a kind-1 PaymentAgreementObserver.
     */
    fun bindTicketNotification() {
        val button = ticketPanel.value as ElementButton? ?: return
        val notificationManager = fragment.activity!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val android8OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val isBlockedNotificationChannel = android8OrAbove && notificationManager.ticketChannel()?.importance == NotificationManager.IMPORTANCE_NONE

        if (android8OrAbove && isBlockedNotificationChannel) { // Set up blocked notification rows
            button.setSubLabel(fragment.getString(R.string.notification_blocked_title))
            button.setOnClickListener(ActionHandler(this, 0))
        } else {
            val context = fragment.context ?: return
            notificationSettingsViewModel.loadTicketSettings(traceId, false, PaymentAgreementObserver(context, button, this, screenFragment, callbacks, listener, 1))
        }
    }
}
