/*
 * Hosts the ticket home-screen widget, injected through Hilt. Incoming broadcasts go first through
 * onReceive, which tells every affected widget that its purchase list changed; super.onReceive
 * then dispatches to onEnabled, onDeleted, onUpdate or onAppWidgetOptionsChanged. When the first
 * widget is added or the last is removed, purchases are reloaded through refreshTickets. onUpdate
 * marks each widget as pending in TicketWidgetFactory and rebuilds its views in the NORMAL state.
 * refreshTickets notifies all widgets still present only after the load completes, then passes on
 * the errors.
 */
package no.calvadex.mobile.receiver

import app.payment2.FavoriteActions
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.AppGlobals
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.restful.TraceId
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import app.upgrade.AppStatusHolder
import app.cache.UpdateMode
import app.model.status.TicketStatus
import ticket.LineColorResolver
import ticket.TraceIdFactory
import app.widget.TicketWidgetFactory
import app.state.WidgetState

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
class TicketWidgetProvider : Hilt_TicketWidgetProvider() {
    /**
     * Used by onEnabled and onDeleted without a check; onReceive checks isInitialized before use.
     */
    @Inject
    lateinit var dataStoreManager: AppStatusHolder

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        val traceId = TraceIdFactory.create()

        // A count of exactly one means the widget that triggered this call is the only one.
        if (LineColorResolver.getWidgetIds(context).size == 1) {
            // First widget instance was added.
            refreshTickets(dataStoreManager, traceId, context) {
                AppGlobals.logger.info(TAG, "Tickets refreshed.", null, traceId)
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        val traceId = TraceIdFactory.create()

        // An empty list means no widget remains; the reload still runs, but it has no widget to
        // notify.
        if (LineColorResolver.getWidgetIds(context).isEmpty()) {
            // Last widget instance was removed.
            refreshTickets(dataStoreManager, traceId, context) {
                AppGlobals.logger.info(TAG, "Tickets refreshed.", null, traceId)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Marks the widget so TicketWidgetFactory reloads its tickets before the next count.
            TicketWidgetFactory.pendingWidgetIds.add(appWidgetId)

            // Each widget is rebuilt in the NORMAL state, replacing whatever state it showed
            // before.
            appWidgetManager.updateAppWidget(appWidgetId,
                LineColorResolver.buildWidgetViews(
                    context,
                    appWidgetId,
                    WidgetState.NORMAL
                )
            )
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // The manager is nullable here, so no list is refreshed when it is absent.
        appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, R.id.purchase_list_grp)
        super.onAppWidgetOptionsChanged(
            context, appWidgetManager, appWidgetId,
            newOptions
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val traceId = TraceIdFactory.create()

        // Logger setup is skipped when injection has not yet set the field, which avoids an
        // UninitializedPropertyAccessException.
        if (::dataStoreManager.isInitialized) {
            AppGlobals.logger.initialize(context, dataStoreManager)
        }

        AppGlobals.logger.info(TAG, "TicketWidget receiving intent $intent", null, traceId)

        val action = intent.action

        // Update broadcasts first refresh the list data; the base class then also runs onUpdate
        // for the same broadcast.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == action) {
            val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
            val widgetIds: IntArray
            val extras = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)

            if (extras != null) {
                widgetIds = extras
            } else {
                // Without the IDs extra, every current widget is refreshed.
                widgetIds = LineColorResolver.getWidgetIds(context)

                AppGlobals.logger.warning(TAG, "Missing widget IDs. Fetching all.", null, traceId)
            }

            // Update the list view of every widget.
            for (widgetId in widgetIds) {
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.purchase_list_grp)
            }
        }

        // The base class dispatches the broadcast to the lifecycle callbacks above, after the list
        // refresh.
        super.onReceive(context, intent)
    }

    companion object {
        private const val TAG = "TicketWidgetProvider"

        /**
         * Loads the tickets and passes the result to [callback].
         *
         * @param appContext    The Context in which the receiver is running.
         * @param callback      Called when the operation is complete.
         */
        fun refreshTickets(
            dataStoreManager: AppStatusHolder,
            traceId: TraceId, appContext: Context,
            callback: (List<AppException>) -> Unit
        ) {
            // The callback reads the widget IDs when the load completes, not when it starts, so
            // widgets added or removed meanwhile are taken into account.
            FavoriteActions.loadPurchases(
                PurchaseQuery()
                    .setCustomerFilter(PurchaseFilter.TICKETS)
                    .setExcludedModes(TicketStatus.VALID)
                    .setIncludeCancelled(true),
                UpdateMode.ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE,
                dataStoreManager,
                traceId,
                { errors: List<AppException>? ->
                    AppWidgetManager.getInstance(appContext).notifyAppWidgetViewDataChanged(
                        LineColorResolver.getWidgetIds(appContext),
                        R.id.purchase_list_grp
                    )
                    // A null error list reaches callers as an empty list, so the callback never
                    // receives null.
                    callback(errors.orEmpty())
                }
            )
        }
    }
}
