/*
 * Runs one restore for a RestoreRequest and returns the reply for the restore screen. invoke casts
 * the constructor's untyped fields and picks the request info and identifier for the request's
 * restore type. It accepts only a reply target with ordinal 6: ordinal 3 becomes a
 * MessageException and anything else an IllegalStateException. It then reads the ticket refs and
 * counts from the payload, empties both purchase stores, hands the refs to LocationMerger with a
 * PickupCallback that carries the progress listener, and force-refreshes actions, stops and zones
 * when something was restored. The result count goes into a Message with what = 1, wrapped in a
 * ServiceMessage for the process name.
 */
package work

import android.content.Context
import android.os.Message
import app.actions.ActionsAndFactory
import app.cache.CacheKey
import app.cache.StopUpdateType
import app.cache.UpdateMode
import app.database.PurchaseDatabase
import app.error.ErrorInfo
import app.focus.VerificationActionLambda
import app.json.mapJsonObjects
import app.login.FallbackRefreshCoroutine
import app.login.TicketSelectors
import app.migration.MigrationDoneScreen
import app.parcel2.RestoreResult
import app.parcel2.RestoreSummary
import app.pickup2.LocationMerger
import app.pickup2.PickupMode
import app.refresh.CacheRefresher
import request.AuthRestoreType
import request.BackupRestoreType
import app.request.PaymentTopic
import request.PhoneVerificationRestoreType
import request.RestoreRequest
import app.service.Logger2
import app.service.ServiceMessage
import app.ticket3.RestoreStatusListener as StateUpdateLambda
import app.ticket4.CollectionFactory
import app.ticket4.PurchaseItemStore
import app.ticket4.PurchaseStore
import app.ui.actions.PickupCallback
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.service.ticket.RestoreWorker
import org.json.JSONArray
import kotlin.NoWhenBranchMatchedException

/** The restore's progress callback (ProgressCallback kind 8: sets the worker's progress). */
private typealias Callback = (Any?) -> Any?

/**
 * The restore worker's body: app.restore.WorkerCallback's mode 1, moved here verbatim (that class
 * is R8-merged with a Compose saver holder, mode 0). It sends
 * the restore request for the request's restore type (a backup, an app id with its password, or
 * a phone number with its SMS code) and waits for the backend's RECONSTRUCT message, then replaces
 * the stored purchases with the moved tickets, downloading each (progress to [callback]), and
 * answers the restore screen (RestoreController) with what 1 and the result.
 */
class WorkerCallback(@JvmField val state: Any?,
                     @JvmField val context: Any?,
                     @JvmField val request: Any?,
                     @JvmField val name: String,
                     @JvmField val worker: Any?,
                     @JvmField val callback: Any?)
    : () -> Any {

    // The result is the ServiceMessage built last. A bad cast, an unknown restore type, a rejected
    // target or a missing payload key is thrown rather than returned.
    override fun invoke(): Any {
        return run {
                // Each cast throws ClassCastException when its field holds another type; only
                // worker may be null.
                val ticketWallet = state as AppStatusHolder
                val context = context as Context
                val request = request as RestoreRequest
                // This trace id, not the fresh ones created inside the restore-type branches, is
                // the one the exception and log entries below carry.
                val traceId = request.traceId
                val worker = worker as RestoreWorker?
                val processName = name
                val callback = callback as Callback
                // The listener bundles the request, worker, process name and progress callback; it
                // reaches the merge only through the PickupCallback built later.
                val listener = StateUpdateLambda(request, worker, processName, callback, 9)
                val restoreType = request.restoreType
                CacheRefresher.typesOf(
                    StopUpdateType.TICKET_NOTIFICATION_SETTINGS,
                    StopUpdateType.PAYMENT_NOTIFICATION_SETTINGS,
                    StopUpdateType.PAYMENT_LIMIT,
                    StopUpdateType.PAYMENT_REFS
                )

                // Each restore type yields the request info plus the identifier stored in
                // RestoreResult; any other subtype throws.
                val consentChoice = when (restoreType) {
                    is BackupRestoreType -> {
                        val device = restoreType.backup
                        // A fresh trace id is created for this request, and request.traceId is
                        // passed alongside it.
                        val traceId = ActionsAndFactory.newTraceId()
                        // Every branch asks for the same two topics, RECONSTRUCT and ERROR.
                        val paymentTopics = CollectionFactory.asList(PaymentTopic.RECONSTRUCT, PaymentTopic.ERROR)
                        val action = MigrationDoneScreen(ticketWallet, context, request.traceId, device, 3)
                        val requestInfo = ActionsAndFactory.createRequestInfo(ticketWallet, context, traceId, request.traceId, paymentTopics, action as (no.calvadex.mobile.restful.TraceId, no.calvadex.mobile.restful.TraceId) -> Unit)
                        // The backup's device id becomes the identifier stored in the result.
                        val appId = device.deviceId
                        Pair(requestInfo, appId)
                    }

                    is AuthRestoreType -> {
                        // The app id goes both to the verification action and, unchanged, into the
                        // result as its identifier.
                        val appId = restoreType.appId
                        val authentication = restoreType.authentication
                        val traceId = ActionsAndFactory.newTraceId()
                        val paymentTopics = CollectionFactory.asList(PaymentTopic.RECONSTRUCT, PaymentTopic.ERROR)
                        val action = VerificationActionLambda(ticketWallet, context, request.traceId, appId, authentication, 2)
                        val requestInfo = ActionsAndFactory.createRequestInfo(ticketWallet, context, traceId, request.traceId, paymentTopics, action)
                        Pair(requestInfo, appId)
                    }

                    is PhoneVerificationRestoreType -> {
                        val phoneNumber = restoreType.phoneNumber
                        val verificationCode = restoreType.verificationCode
                        val traceId = ActionsAndFactory.newTraceId()
                        val paymentTopics = CollectionFactory.asList(PaymentTopic.RECONSTRUCT, PaymentTopic.ERROR)
                        val action = VerificationActionLambda(ticketWallet, context, request.traceId, phoneNumber, verificationCode, 3)
                        val requestInfo = ActionsAndFactory.createRequestInfo(ticketWallet, context, traceId, request.traceId, paymentTopics, action)
                        // The identifier stored for this type is the phone number as
                        // getFormatted(2) renders it, not the phone number object passed to the
                        // action.
                        val appId = phoneNumber.getFormatted(2)
                        Pair(requestInfo, appId)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                val requestInfo = consentChoice.first
                val method = consentChoice.second
                // The reply's target is read by its ordinal; the two checks below decide between
                // the error case, the accepted case and rejection.
                val ordinal = requestInfo.target.ordinal
                val data = requestInfo.payload

                // Target ordinal 3 becomes a MessageException built from the payload; every target
                // other than 6 is rejected.
                if (ordinal == 3) {
                    // The error is built from the same payload the success path reads, and the
                    // exception keeps the request's trace id.
                    val error = ErrorInfo.fromJson(context, data)
                    throw MessageException(error, traceId = traceId)
                }
                if (ordinal != 6) {
                    throw IllegalStateException("Invalid topic " + requestInfo.target)
                }

                // Missing keys make getJSONArray and getInt throw before anything local is
                // deleted, so a malformed response leaves stored purchases intact.
                val ticketRefsArray: JSONArray = data.getJSONArray("ticketRefs")
                // ticketRefSelector turns each element of ticketRefs into a ref, keeping array
                // order and duplicates.
                val ticketRefs = mapJsonObjects(ticketRefsArray, TicketSelectors.ticketRefSelector)
                val totalTickets = data.getInt("totalTickets")
                val validTickets = data.getInt("validTickets")
                val restoreSummary = RestoreSummary(totalTickets, validTickets, ticketRefs)
                // A set drops repeats: refs [a, b, a] give a set of size 2.
                val distinctTicketRefs = ticketRefs.toSet()
                // validTickets fills both of the first two slots; the restore type's identifier
                // goes last.
                val restoreResult = RestoreResult(validTickets, validTickets, totalTickets, method)

                // PurchaseDatabase is initialized before either store is touched.
                PurchaseDatabase.initialize(context)
                Logger2.log("PurchaseServiceManager", "Delete all purchases from local database", traceId = traceId)
                // Both stores are emptied before merging, so the restored tickets replace local
                // purchases instead of being added to them.
                PurchaseStore.instance.deleteAll()
                PurchaseItemStore.instance.deleteAll()
                Logger2.log("PurchaseServiceManager", "All purchases deleted successfully", traceId = traceId)

                // The callback gets the distinct refs, the progress listener, and both the result
                // and the summary built above.
                val pickupCallback = PickupCallback(traceId, distinctTicketRefs, listener, restoreResult, restoreSummary, 2)
                // The merge receives the full ref list, duplicates included, while the callback
                // gets only the distinct set.
                LocationMerger.merge(ticketWallet, context, traceId, PickupMode.RESTORE, ticketRefs, pickupCallback)

                // Actions, stops and zones are force-refreshed only when at least one ticket was
                // restored.
                if (restoreResult.restored > 0) {
                    Logger2.log("RestoreServiceManager", "Henter actions, stoppesteder og soner etter gjenoppretting", traceId = traceId)
                    val topics = CollectionFactory.asList(StopUpdateType.ACTIONS, StopUpdateType.STOP, StopUpdateType.ZONES)
                    for (topic in topics) {
                        // Each topic is refreshed in turn, one call per topic, each with a forced
                        // CacheKey carrying the same value 190.
                        val forceUpdate = CacheKey(topic, UpdateMode.FORCE_UPDATE, 190)
                        FallbackRefreshCoroutine.refresh(ticketWallet, context, traceId, forceUpdate)
                    }
                }

                // For example, 5 valid tickets and 3 distinct refs give 2; this goes negative when
                // distinct refs outnumber valid tickets.
                val resultCount = restoreResult.withCount(validTickets - distinctTicketRefs.size)
                val message = "Returnerer $resultCount"
                Logger2.log("RestoreServiceManager", message, traceId = traceId)
                // Logged under the request's trace id so it matches the worker's other entries.
                Logger2.log("RestoreWorker", "RestoreWorker Restore done: $resultCount", traceId = request.traceId)

                // Message.obtain takes a Message from the platform's pool instead of allocating a
                // new one.
                val message2 = Message.obtain()
                // The reply carries what = 1 and the result as a Bundle.
                message2.what = 1
                val mapFactory2 = resultCount.toBundle()
                message2.data = mapFactory2
                // As the last expression of run, this ServiceMessage is invoke's return value; it
                // goes out under the request's trace id.
                ServiceMessage(processName, request.traceId, message2, false)
        }
    }
}
