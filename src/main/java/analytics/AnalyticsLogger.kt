/*
 * Sends usage events to the app's log through Logger2 under one tag. It also holds helpers the
 * screens share: a restore's start intent, turning a backend ERROR payload into a MessageCode, and
 * Base64 text encoding without line breaks ("ab" becomes "YWI="). Many functions are aliases that
 * forward to one of three implementations, trackScreen, logEvent or parse, so changing one of
 * those changes every alias. Data maps are passed through unchanged, and screen names come from
 * the fragment's class name.
 */
package analytics

import android.content.Context
import androidx.fragment.app.Fragment
import app.service.Logger2
import no.calvadex.mobile.restful.TraceId
import request.RestoreRequest

/**
 * Usage events (screens shown, buttons and actions used). There is no analytics service in this
 * build, so the events go to the app's log under the tag "Analytics", with their trace id and data.
 */
class AnalyticsLogger(
    /** Which request class this key object (e.g. UpdateTicketRequest.TYPE_INFO) belongs to. */
    val kind: Int, marker: Int
) {
  /**
   * Everything lives in the companion with JvmStatic, so Java calls AnalyticsLogger.logEvent(...)
   * directly; the constructor's kind is the only state an instance holds.
   */
  companion object {

    /**
     * The intent a restore is started from (RestoreController.observeRestoreWork reads it): the
     * request's trace id under "t" and, under "d", a bundle holding the request's own bundle under
     * RestoreRequest.KEY (RestoreWorker reads it back from the bundle registry).
     */
    @JvmStatic
    fun createRestoreIntent(context: Context, request: RestoreRequest): android.content.Intent =
        android.content.Intent().apply {
            putExtra("t", request.traceId.value)
            putExtra("d", android.os.Bundle().apply { putBundle(RestoreRequest.KEY, request.toBundle()) })
        }

    /** The restore's start (createRestoreIntent; the restore-from-app-id screen's name). */
    @JvmStatic
    fun submit(context: Context, request: RestoreRequest): android.content.Intent = createRestoreIntent(context, request)

    /** The message of a backend ERROR topic's content, as errors.RemoteError maps it. */
    /** The same as parse (the pickup-code cancel's name). */
    @JvmStatic
    fun parseMessage(context: Context, payload: org.json.JSONObject): no.calvadex.mobile.restful.MessageCode = parse(context, payload)

    /**
     * parse is the single mapping point: parseMessage and toErrorInfo both go through it, so a
     * change in RemoteError.fromPayload affects all three.
     */
    @JvmStatic
    fun parse(context: Context, payload: org.json.JSONObject): no.calvadex.mobile.restful.MessageCode =
        errors.RemoteError.fromPayload(context, payload)

    /** An ERROR topic message's code and texts (parse) as the payment requests report them. */
    @JvmStatic
    fun toErrorInfo(context: Context, payload: org.json.JSONObject): AnalyticsErrorInfo = AnalyticsErrorInfo(parse(context, payload))

    /**
     * Every event is logged under this one tag, so filtering the log by it shows all usage events.
     */
    private const val TAG = "Analytics"

    /** The name a screen is reported under: its class name without the Fragment suffix. */
    @JvmStatic
    fun screenNameOf(fragment: Fragment): String = fragment.javaClass.simpleName.removeSuffix("Fragment")

    /**
     * This is an alias of screenNameOf. removeSuffix drops only a trailing "Fragment", so
     * ViewTicketFragment gives ViewTicket and a class without the suffix keeps its full name.
     */
    @JvmStatic
    fun screenName(fragment: Fragment): String = screenNameOf(fragment)

    /**
     * Records a screen as the event text "screen_view" followed by the name, for example
     * "screen_view ViewTicket", with no data map.
     */
    @JvmStatic
    fun trackScreen(fragment: Fragment, traceId: TraceId?, screenName: String) =
        Logger2.logEvent(TAG, traceId, "screen_view $screenName", null)

    @JvmStatic
    fun logScreenView(fragment: Fragment, traceId: TraceId?, screenName: String) = trackScreen(fragment, traceId, screenName)

    /**
     * JvmOverloads also gives Java callers a three-argument form that sends null data; all the
     * other event helpers end up here.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, traceId: TraceId?, event: String, data: Map<*, *>? = null) =
        Logger2.logEvent(TAG, traceId, event, data)

    @JvmStatic
    fun trackEvent(context: Context?, traceId: TraceId?, event: String) = logEvent(context, traceId, event, null)

    /** A realtime page was shown (the nearby departures view's start). */
    @JvmStatic
    fun start(context: Context?, traceId: TraceId?, fragment: Fragment) =
        trackScreen(fragment, traceId, screenNameOf(fragment))

    /** The answer to a runtime permission request. */
    @JvmStatic
    fun logPermissionResult(context: Context?, traceId: TraceId?, permission: model.PermissionType, granted: Boolean) =
        logEvent(context, traceId, "permission_result", mapOf("permission" to permission.name, "granted" to granted))

    /** The realtime favourites were shown in [fragment]. */
    @JvmStatic
    fun logFavoritesShown(context: Context?, traceId: TraceId?, fragment: Fragment) =
        logEvent(context, traceId, "realtime_favorites_shown", mapOf("screen" to screenNameOf(fragment)))

    /** A realtime favourite was removed; [count] is the number of favourites before the removal. */
    @JvmStatic
    fun logFavoriteRemoved(context: Context?, traceId: TraceId?, favorite: app.model.RealtimeFavorite, count: Int, source: cards.CardType) =
        logEvent(context, traceId, "realtime_favorite_removed", mapOf("line" to favorite.lineId, "count" to count, "source" to source.name))

    /** A purchase action was tapped in a purchase sheet ([expanded]: the sheet was fully open). */
    @JvmStatic
    fun trackAction(context: Context?, traceId: TraceId?, action: app.model.ActionDef, ownerId: Int, expanded: Boolean) =
        logEvent(context, traceId, "purchase_action", mapOf("action" to action.action, "name" to action.getName(), "owner" to ownerId, "expanded" to expanded))

    /**
     * The button name itself becomes the event name, so the data map is the only place for extra
     * detail.
     */
    @JvmStatic
    fun trackButton(context: Context?, traceId: TraceId?, button: String, data: Map<*, *>?) =
        logEvent(context, traceId, button, data)

    /**
     * The encoding of stored values and ticket payloads (preference flags such as the shutdown
     * state, the instance name, the tickets' data): Base64 of the UTF-8 text, as the ticket
     * backend sends a ticket's data.
     */
    @JvmStatic
    fun encode(value: String): String =
        android.util.Base64.encodeToString(value.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)

    /** The text of an [encode]d value; an empty value stays empty. */
    @JvmStatic
    fun decode(value: String): String =
        String(android.util.Base64.decode(value, android.util.Base64.DEFAULT), Charsets.UTF_8)
}
}
