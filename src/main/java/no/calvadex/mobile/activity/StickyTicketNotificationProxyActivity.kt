/*
 * Serves as a pass-through screen for ticket notifications. On creation it hands the app status
 * holder, a trace id and a navigation callback to pickup. startNextActivity launches a task stack
 * chosen from three intent extras: the action, the ticket and the requested-notification flag.
 * Each branch logs an analytics action under the same trace id before building its intents.
 */
package no.calvadex.mobile.activity

import analytics.AnalyticsAction
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.launch.ProxyNavigationCallback as NavigationCallback
import app.model.TicketWrapper
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.RenewTicketFragment
import no.calvadex.mobile.activity.fragment.SettingsFragment
import no.calvadex.mobile.activity.fragment.ViewTicketFragment
import no.calvadex.mobile.activity.fragment.createIntent
import no.calvadex.mobile.activity.fragment.createViewTicketIntent
import no.calvadex.mobile.activity.fragment.newSettingsIntent
import no.calvadex.mobile.restful.TraceId
import pickup.pickup
import ticket.TraceIdFactory
import tracking.AnalyticsLogger
import app.upgrade.AppStatusHolder

@AndroidEntryPoint
public class StickyTicketNotificationProxyActivity : Hilt_StickyTicketNotificationProxyActivity() {

    /**
     * One trace id per activity instance, shared by pickup and every analytics call.
     */
    private val traceId: TraceId = TraceIdFactory.newTraceId()
    /**
     * Defaults to 0 when the extra is missing, which falls into the view branch.
     */
    private val actionFromIntent: Int by lazy { intent.getIntExtra(ACTION, 0) }
    /**
     * May be null. The renew and view branches then fall back to the purchase list.
     */
    private val ticketWrapperFromIntent: TicketWrapper? by lazy {
        TicketWrapper.fromIntent(intent)
    }
    /**
     * Defaults to false, so the view branch offers renewal only when the notification explicitly
     * asked for it.
     */
    private val isRequestedNotificationFromIntent: Boolean by lazy {
        intent.getBooleanExtra(REQUESTED_NOTIFICATION, false)
    }

    @Inject
    public lateinit var dataStoreManager: AppStatusHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickup(
            dataStoreManager,
            traceId,
            NavigationCallback(this, applicationContext)
        )
    }

    /**
     * With addParentStack, the parent chain declared for RenewTicketActivity comes before the
     * renew intent, so back and up lead through those parents.
     */
    private fun getNextIntents(): Array<Intent> {
        val ticketWrapper = ticketWrapperFromIntent
        val requestedNotification = isRequestedNotificationFromIntent
        // Action 2 renews the ticket, 3 opens the settings, anything else shows the ticket.
        return when (actionFromIntent) {
            2 -> {
                // Renewal needs a ticket id. Without a ticket, this branch logs VIEW instead and
                // opens the purchase list.
                if (ticketWrapper != null) {
                    AnalyticsLogger.logAction(this, traceId, ticketWrapper, AnalyticsAction.RENEW)
                    TaskStackBuilder.create(this)
                        .addParentStack(RenewTicketActivity::class.java)
                        .addNextIntent(
                            RenewTicketFragment.createIntent(ticketWrapper.raw.ticketId, this)
                        )
                        .intents
                } else {
                    AnalyticsLogger.logAction(this, traceId, ticketWrapper, AnalyticsAction.VIEW)
                    TaskStackBuilder.create(this).addNextIntent(ListPurchasesFragment.createIntent(this)).intents
                }
            }
            3 -> {
                AnalyticsLogger.logAction(this, traceId, ticketWrapper, AnalyticsAction.SETTINGS)
                // CLEAR_TOP reuses a settings activity already in the task and closes the
                // activities above it, instead of stacking another copy.
                val intent = SettingsFragment
                    .newSettingsIntent(this, "")
                    .apply {
                        this.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }
                TaskStackBuilder.create(this).addNextIntent(intent).intents
            }
            else -> {
                AnalyticsLogger.logAction(this, traceId, ticketWrapper, AnalyticsAction.VIEW)
                if (ticketWrapper != null) {
                    // Renewal is shown only when canRefund passes at the current time and the
                    // notification requested it. For example, a refundable ticket whose
                    // notification did not ask for renewal just shows the ticket.
                    if (ticketWrapper.canRefund(System.currentTimeMillis()) && requestedNotification) {
                        TaskStackBuilder.create(this)
                            .addParentStack(RenewTicketActivity::class.java)
                            .addNextIntent(
                                RenewTicketFragment.createIntent(ticketWrapper.raw.ticketId, this)
                            )
                            .intents
                    } else {
                        TaskStackBuilder.create(this).addNextIntent(
                            ViewTicketFragment.createViewTicketIntent(this, ticketWrapper, false, null)
                        ).intents
                    }
                } else {
                    TaskStackBuilder.create(this).addNextIntent(ListPurchasesFragment.createIntent(this)).intents
                }
            }
        }
    }

    /**
     * Starts every built intent at once with the last one on top. Passing 0 and 0 turns off the
     * transition animation for the handoff.
     */
    fun startNextActivity() {
        startActivities(getNextIntents())
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val REQUESTED_NOTIFICATION = "rn"
        private const val ACTION = "a"
    }
}
