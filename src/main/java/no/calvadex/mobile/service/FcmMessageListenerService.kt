/*
 * Handles Firebase Cloud Messaging messages and token refreshes. onMessageReceived picks a trace
 * id, sets up logging and the app, then takes one of two paths. A message with a "command" data
 * entry initializes AppDatabase and is dispatched on that command. Any other message with a
 * notification payload is posted by showNotification, with a tap target chosen by its click
 * action. showNotification needs the payload's channel id and gives each notification a random id,
 * and onNewToken stores the new registration id in preferences.
 */
package no.calvadex.mobile.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import app.cache.StopUpdateType as CacheType
import com.google.firebase.messaging.RemoteMessage
import common.formatTimestamp
import common.isNorwegian
import common.log
import common.parseTimestamp
import app.service.FcmServiceBase
import app.service.FcmServiceJob
import app.service.FcmServiceTimedJob
import app.service.SituationNotifier
import app.ticket2.TextAndMessage
import app.upgrade.AppStatusHolder
import extensions.setBoolean
import extensions.setString
import com.apollographql.apollo3.ApolloClient as a_2
import kotlinx.coroutines.runBlocking
import model.PickupCodeStatusData
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.fragment.ClearCacheCallback
import no.calvadex.mobile.activity.fragment.RenewTicketFragment
import no.calvadex.mobile.activity.fragment.ViewPickupCodeFragment
import no.calvadex.mobile.activity.fragment.createIntent
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId
import operations.DataOperations
import operations.SituationOperations
import pickup.PickupCodeStatus
import settings.PreferenceProvider
import startup.AppSetup
import tracing.newTraceId
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random

class FcmMessageListenerService : FcmServiceBase() {
    /**
     * Both fields are lateinit, so reading either before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataStoreManager: AppStatusHolder
    @Inject
    lateinit var apollo: a_2

    override fun onMessageReceived(message: RemoteMessage) {
        // Reuses the sender's "traceId" so all logs for this message share it; a message without
        // one gets a fresh id.
        @Suppress("UNCHECKED_CAST")
        val traceId = (message.data["traceId"] as? String?)?.let { TraceId(it) } ?: newTraceId()
        
        // Runs before either path, so command handling and notifications both run with log and app
        // setup in place.
        log.configure(this, dataStoreManager)
        AppSetup.ensureInitialized(this, dataStoreManager)

        // A data command is handled here and returns early; the notification branch below runs
        // for messages without a command (its click actions read their own data, e.g. ticket_id).
        if (message.data["command"] != null) {
            // The database is initialized only for command messages; the notification path below
            // does not call this.
            AppDatabase.initialize(
                applicationContext, dataStoreManager, null
            )

            @Suppress("UNCHECKED_CAST")
            when (message.data["command"]) {
                "CLEAR_CACHE" -> {
                    // Reads the same "traceId" entry as the top of the method, so when it is
                    // missing this makes a second fresh id that differs from the one made there.
                    @Suppress("UNCHECKED_CAST")
                    val traceId: TraceId =
                        (message.data["traceId"] as? String?)?.let { TraceId(it) } ?: newTraceId()
                    // Every StopUpdateType entry is passed, so all cache types are cleared.
                    DataOperations.clearCaches(
                        CacheType.entries.toTypedArray(),
                        dataStoreManager,
                        traceId,
                        ClearCacheCallback(applicationContext, traceId)
                    )
                }
                "OPERATING_STATUS" -> {
                    @Suppress("UNCHECKED_CAST")
                    val traceId: TraceId =
                        (message.data["traceId"] as? String?)?.let { TraceId(it) } ?: newTraceId()

                    // "190,12" gives [190, 12]; an empty or missing entry gives an empty list; an
                    // entry such as " 12" or "a" makes toInt throw NumberFormatException.
                    @Suppress("UNCHECKED_CAST")
                    val owners = (message.data["owners"] as? String?)?.let { owners ->
                        (if (owners.isNotEmpty()) owners.split(",").map { it.toInt() } else listOf())
                    } ?: listOf()

                    // Status messages whose owners do not include 190 are dropped without logging.
                    if (owners.contains(190)) {
                        // String?.toBoolean is true only for "true" in any letter case, so a
                        // missing or other value counts as false.
                        val operatingStatus =
                            (message.data["operating.status"] as? String?).toBoolean()
                        if (!operatingStatus) {
                            log.debug(
                                "FcmMessageListenerService",
                                "Received driftsmelding with operating.status false"
                            )
                            // runBlocking holds the receiving thread until FcmServiceJob()
                            // returns.
                            runBlocking { FcmServiceJob() }
                        } else {
                            // A message without "expiry" gets now + 3,600,000 ms; for example, now
                            // = 1,000,000 gives 3,601,000.
                            @Suppress("UNCHECKED_CAST")
                            val expires = ((message.data["expiry"] as? String?)?.let {
                                parseTimestamp(it)
                            }) ?: (System.currentTimeMillis() + 3_600_000) // Default to one hour from now

                            // Built only when both the title and body entries are present; either
                            // one missing leaves this null.
                            @Suppress("UNCHECKED_CAST")
                            val norwegian =
                                (message.data["title.NORWEGIAN"] as? String?)?.let { title ->
                                    (message.data["body.NORWEGIAN"] as? String?)?.let { text ->
                                        TextAndMessage(title, text)
                                    }
                                }

                            // Both languages are required: if the Norwegian or English pair is
                            // incomplete, a true status does nothing and logs nothing.
                            if (norwegian != null) {
                                @Suppress("UNCHECKED_CAST")
                                val english =
                                    (message.data["title.ENGLISH"] as? String?)?.let { title ->
                                        (message.data["body.ENGLISH"] as? String?)?.let { text ->
                                            TextAndMessage(title, text)
                                        }
                                    }

                                if (english != null) {
                                    // Prefer right variant of language based on the users OS.
                                    val details =
                                        if (Locale.getDefault().isNorwegian()) norwegian else english

                                    log.debug(
                                        "FcmMessageListenerService",
                                        "Received driftsmelding to $owners (expires ${formatTimestamp(expires)}) $details"
                                    )

                                    // The timed job receives the expiry and the text chosen by
                                    // locale.
                                    runBlocking {
                                        FcmServiceTimedJob(
                                            expires, details
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                "SHOW_SITUATION_DETAIL" -> {
                    // This command needs a notification payload; a data-only message is skipped
                    // without a warning.
                    message.notification?.let { messageData ->
                        @Suppress("UNCHECKED_CAST")
                        val situationNumber = message.data["situation_number"] as? String?
                        if (situationNumber != null) {
                            // Only the one situation named in the message is fetched; the notifier
                            // receives the notification payload and trace id.
                            SituationOperations.fetchSituations(
                                apollo,
                                dataStoreManager,
                                traceId,
                                listOf(situationNumber),
                                SituationNotifier(
                                    this,
                                    messageData,
                                    traceId,
                                    applicationContext
                                )
                            )
                        } else {
                            log.warning(
                                "FcmMessageListenerService",
                                "Klarte ikke parse RemoteMessage til situationNumber",
                                null,
                                traceId
                            )
                        }
                    }
                }
                "PICKUPCODE_UPDATE" -> {
                    // The companion is bound to type only so it can provide tag(). Both
                    // "pickup_code_ref" and "pickup_code_status" must be present and the status
                    // must parse. Only then does the DAO store the status name for that ref, and
                    // any null along the chain falls through to the warning below.
                    PickupCodeStatusData
                        .let { type ->
                            @Suppress("UNCHECKED_CAST")
                            (message.data["pickup_code_ref"] as? String?)
                                ?.let { id ->
                                    (message.data["pickup_code_status"] as? String?)
                                        ?.let { statusText ->
                                            val status = PickupCodeStatus.fromValue(statusText)

                                            // An unparsable status maps to UNKNOWN and is rejected
                                            // rather than stored.
                                            if (status != PickupCodeStatus.UNKNOWN) {
                                                PickupCodeStatusData(id, status)
                                            } else {
                                                log.record(
                                                    type.tag(),
                                                    "Could not parse PickupCodeStatus from $statusText",
                                                    true
                                                )
                                                // This null also reaches the run block, so an
                                                // unknown status is recorded here and warned about
                                                // there.
                                                null
                                            }
                                        }
                                }
                        }?.let { pickupCodeStatusData ->
                            AppDatabase.getInstance().pickupCodeDao().updateStatus(
                                pickupCodeStatusData.status.name,
                                pickupCodeStatusData.ref
                            )
                        } ?: run {
                        log.warning(
                            "FcmMessageListenerService",
                            "Could not parse RemoteMessage to " +
                                "${PickupCodeStatusData.tag()}}",
                            null,
                            traceId
                        )
                    }
                }
                null -> {}
                else -> {
                    // Unknown commands are only logged; they cause no other action.
                    log.warning(
                        "FcmMessageListenerService",
                        "Got Fcm Message with unknown command ${message.data["command"]}",
                        null,
                        traceId
                    )
                }
            }
            // Command messages stop here, so they never post a notification even if they carry a
            // notification payload.
            return
        }

        // A message with neither a command nor a notification payload does nothing.
        message.notification?.let { messageData ->
            when (messageData.clickAction) {
                "PICKUPCODE_SHOW" -> {
                    // A missing ref, or a lookup that returns null, leaves pickupCode null and
                    // sends the tap to MainActivity.
                    @Suppress("UNCHECKED_CAST")
                    val pickupCode =
                        (message.data["pickup_code_ref"] as? String?)?.let { ref ->
                            DataOperations.findPickupCode(
                                dataStoreManager, applicationContext, traceId, ref
                            )
                        }

                    // With a pickup code the tap opens ViewPickupCodeFragment's intent; without
                    // one it opens MainActivity without the buy screen.
                    val intent = if (pickupCode != null) {
                        ViewPickupCodeFragment.createIntent(
                            applicationContext, pickupCode, null, false
                        )
                    } else MainActivity.activityForMainActivity(
                        applicationContext, openBuyScreen = false
                    )

                    // When tapping the notification, route you to correct screen (PICKUPCODE_SHOW)
                    val spi = PendingIntent.getActivity(
                        applicationContext,
                        Random.nextInt(),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                    // Each notification gets a random request code, so its PendingIntent is kept
                    // apart from earlier ones for the same target.
                    showNotification(messageData, traceId, spi)
                }
                "RENEW_TICKET" -> {
                    // When tapping the notification, route you to correct screen (RENEW_TICKET)
                    val spi = PendingIntent.getActivity(
                        applicationContext,
                        Random.nextInt(),
                        @Suppress("UNCHECKED_CAST")
                        (message.data["ticket_id"] as? String?)?.let { id ->
                            RenewTicketFragment.createIntent(
                                id.toLong(), applicationContext
                            )
                        } ?: MainActivity.activityForMainActivity(
                            applicationContext, openBuyScreen = false
                        ), PendingIntent.FLAG_IMMUTABLE
                    )

                    // A "ticket_id" goes through toLong, so a non-numeric value throws
                    // NumberFormatException before this call; a missing id falls back to
                    // MainActivity.
                    showNotification(messageData, traceId, spi)
                }
                else -> {
                    // Other click actions post a notification without a content intent.
                    showNotification(messageData, traceId, null)
                }
            }
        }
    }

    /**
     * Sets up log and the app first, the same way as for messages.
     */
    override fun onNewToken(fcmRegId: String) {
        log.configure(this, dataStoreManager)
        AppSetup.ensureInitialized(this, dataStoreManager)

        // Each new token replaces the stored "fcmRegId" and sets "fcmRegIdAP" back to false.
        PreferenceProvider.getPreferences(this)
            .let { prefs ->
                prefs.setString("fcmRegId", fcmRegId)
                prefs.setBoolean("fcmRegIdAP", false)
            }

        log.record("FcmMessageListenerService", "New FCM reg. ID received: $fcmRegId", true)
    }

    /**
     * A payload without a channel id only logs a warning, and nothing is posted.
     */
    fun showNotification(
        messageData: RemoteMessage.Notification,
        traceId: TraceId,
        spi: PendingIntent?
    ) {
        val channelId = messageData.channelId
        if (channelId == null) {
            log.warning(
                "FcmMessageListenerService", "Notification is missing channel", null, traceId
            )
        } else {
            // Auto-cancel removes the notification when tapped, and public visibility shows its
            // full content on the lock screen.
            val builder = NotificationCompat.Builder(this, channelId)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setLargeIcon(
                    BitmapFactory.decodeResource(resources, R.drawable.ic_notification)
                )
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getColor(R.color.black_87))
                .setContentTitle(messageData.title).setContentText(messageData.body)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true)

            // The content intent is set only when a PendingIntent was passed.
            spi?.let { pendingIntent -> builder.setContentIntent(pendingIntent) }

            // Each notification gets a random id
            (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.run {
                // With a random id, each new notification is normally added next to earlier ones
                // instead of replacing them.
                notify(Random.nextInt(), builder.build())
            }

            log.info("FcmMessageListenerService", "FCM received. Notification sent", null, traceId)
        }
    }
}
