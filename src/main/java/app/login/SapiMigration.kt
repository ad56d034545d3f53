/*
 * Runs the SAPI migration. It clears one status flag, posts to sapi/migration and waits for either
 * a migration result or an error topic tied to the same trace. A result replaces the stored
 * instance name and id, the ticket references and the favorites cache. An error becomes a
 * MessageException built from the payload. launchSapiMigration starts the same work as a Job.
 */
package app.login

import android.content.Context
import app.loading.BackupInfo
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import app.cache.UpdateMode
import app.payment2.FavoriteActions
import app.products.model.ActionQuery
import app.remote.PostRequest
import app.request.PaymentTopic
import app.specs.BaseSpecConstants
import app.upgrade.AppStatusHolder
import app.upgrade.SapiMigrate1Writer
import app.upgrade.SapiMigrate2Writer
import app.upgrade.SapiMigrate3Writer
import app.util.AppGlobals
import analytics.AnalyticsLogger
import errors.RemoteError
import instance.BackupSupport
import app.json.toStringList
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.restful.TraceId
import preferences.putStringPref
import ticket.TraceIdFactory

suspend fun sapiMigration(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId) {
    val dataStore = dataStoreManager.appStatus
    // This flag is written before the request, so it stays false even when the migration later
    // throws.
    dataStore.preferencesStore2.edit(SapiMigrate1Writer(dataStore, false))
    // awaitTopic passes a fresh request trace id to the dispatch lambda, and the returned object
    // carries the topic that arrived and its payload.
    val factory = TraceIdFactory.awaitTopic(dataStoreManager, context, TraceIdFactory.newTraceId(), traceId, setOf(PaymentTopic.MIGRATION_RESULT, PaymentTopic.ERROR)) { requestTraceId, _ ->
        TraceIdFactory.dispatch(PostRequest(dataStoreManager, context, "sapi/migration", null, requestTraceId, traceId, 8))
    }
    when (factory.target) {
        PaymentTopic.MIGRATION_RESULT -> {
            FavoriteActions.clearFavorites(context, traceId)
            // getString and getJSONArray throw JSONException when a key is absent, which ends the
            // migration before the ticket refs and the second flag are written.
            val instanceName = factory.payload.getString("instanceName")
            BaseSpecConstants.preferences(context).putStringPref("INP.IN", AnalyticsLogger.encode(instanceName))
            val instanceId = factory.payload.getString("instanceId")
            BackupSupport.putValue(context, "instanceId", instanceId)
            BaseSpecConstants.preferences(context).putStringPref("INP.IN", AnalyticsLogger.encode(instanceName))
            val ticketRefJson = factory.payload.getJSONArray("ticketRefs")
            // Turning the list into a set drops duplicate ticket refs and their order.
            val ticketRefs = ticketRefJson.toStringList().toSet()
            dataStore.preferencesStore2.edit(SapiMigrate3Writer(dataStore, ticketRefs))
            // This flag is cleared only after the instance identity and ticket refs are stored,
            // and before the forced cache update.
            dataStore.preferencesStore2.edit(SapiMigrate2Writer(dataStore, false))
            FavoriteActions.updateCache(dataStoreManager, context, traceId, ActionQuery(), UpdateMode.FORCE_UPDATE)
            AppGlobals.LOGGER.logInfo(MigrationLogTag.tag, "SAPI migration done.", traceId = traceId)
        }

        PaymentTopic.ERROR -> {
            throw MessageException(RemoteError.CREATOR.fromPayload(context, factory.payload), null, traceId)
        }

        else -> {
            // Reached only when awaitTopic returns a topic outside the two requested ones.
            throw IllegalStateException("Invalid topic ${factory.target}")
        }
    }
}

/** Runs [sapiMigration] for the launcher and reports to [callback]. */
fun launchSapiMigration(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context -> sapiMigration(context, dataStoreManager, traceId) })
