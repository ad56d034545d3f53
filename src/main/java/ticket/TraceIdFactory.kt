/*
 * Gives out random UUID trace ids under the several names callers use, and forwards request
 * sending, topic waits and body reading unchanged to AppServerClient. save and registerInstance
 * build JSON bodies for POST v2/receipt and POST v2/log and send them through send.
 * createTripsQuery and createSuggestionItem turn a TravelSearch and the "walkPreferences" shared
 * preferences into the journey planner's TripsQuery and the travel tab's filter summary, reading
 * the stored walk speed with the same formula. No state is kept between calls.
 */
package ticket

import android.content.Context
import app.remote.AppServerClient
import app.remote.BaseRequest
import app.request.PaymentTopic
import app.request.RequestInfo
import app.upgrade.AppStatusHolder
import java.net.HttpURLConnection
import no.calvadex.mobile.restful.TraceId
import java.util.UUID

/**
 * Makes the trace ids that tie log lines, requests and screens together: each call gives a new
 * random id. The names are the ones the callers use for the same thing (a trace id, a request id).
 */
object TraceIdFactory {
    /**
     * Returns a version 4 random UUID as text; every other id factory here returns this, so each
     * call gives a new id and none is cached.
     */
    @JvmStatic
    fun create(): TraceId = TraceId(UUID.randomUUID().toString())

    /**
     * Same as create; so are generate, generateId, newRequestId and empty below.
     */
    @JvmStatic
    fun newTraceId(): TraceId = create()

    @JvmStatic
    fun generate(): TraceId = create()

    @JvmStatic
    fun generateId(): TraceId = create()

    @JvmStatic
    fun newRequestId(): TraceId = create()

    /** A trace id for a request that has none of its own yet (the payment requests): a new one. */
    @JvmStatic
    fun empty(): TraceId = create()


    // ---- requests to the ticket backend: the executor is app.remote.AppServerClient ----

    /** Sends [request] and returns what [parser] makes of the answer's body. */
    @JvmStatic
    fun execute(request: BaseRequest, parser: (Any) -> Any? = { it }): Any? = AppServerClient.execute(request, parser)

    /**
     * Same as execute but with no default parser; the result is Any?, so callers cast it to the
     * type their parser makes.
     */
    @JvmStatic
    fun executeAndParse(request: BaseRequest, parser: (Any) -> Any?): Any? = AppServerClient.execute(request, parser)

    /** Sends [request]; only its success matters (the body is returned as text). */
    @JvmStatic
    fun send(request: BaseRequest): String = AppServerClient.send(request)

    /**
     * The receipt e-mail (SaveTripCoroutine): POST v2/receipt with [email] and the codes of [purchases].
     * [keepHistory] is carried by the coroutine; no caller sets it and the request has no field for it.
     */
    @JvmStatic
    fun save(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, email: app.ticket2.TrimmedText, keepHistory: Boolean, purchases: List<*>) {
        // The codes keep the order of purchases; every element is cast to TicketModel, so any
        // other element throws ClassCastException before a request is sent.
        val codes = org.json.JSONArray()
        for (purchase in purchases) codes.put((purchase as app.model.TicketModel).code)
        // A null email text goes out as an empty string, not as a missing field.
        val json = org.json.JSONObject().put("email", email.text ?: "").put("purchases", codes)
        // Each receipt gets a fresh request id, while traceId ties it to the caller's trace.
        send(app.remote.PostRequest(dataStoreManager, context, "v2/receipt", json, create(), traceId, 0))
    }

    /**
     * Sends one line of the app's log to the backend (POST v2/log) for this registered instance:
     * [level], [tag] and [message], the trace ids that tie it to its request, and [params] as extra
     * fields. The caller (InstanceRegistrationTask) swallows any failure.
     */
    @JvmStatic
    fun registerInstance(
        dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, correlationId: TraceId?,
        level: app.remote.LayoutCallback, tag: String, message: String?, params: Map<*, *>?
    ): String {
        // A null message is sent as an empty string; level goes by its enum name.
        val json = org.json.JSONObject()
            .put("level", level.name)
            .put("tag", tag)
            .put("message", message ?: "")
        // Absent trace ids and params leave their fields out of the body rather than sending null.
        if (traceId != null) json.put("traceId", traceId.value)
        if (correlationId != null) json.put("correlationId", correlationId.value)
        if (params != null) json.put("params", org.json.JSONObject(params))
        // correlationId serves as the request id and traceId as the trace; each is replaced by a
        // new random id when null, so the request always goes out with ids even though the body
        // then lacks that field.
        return send(app.remote.PostRequest(dataStoreManager, context, "v2/log", json, correlationId ?: create(), traceId ?: create(), 0))
    }

    /** Sends [request] whose result comes back as a topic message; see [request]. */
    @JvmStatic
    fun dispatch(request: BaseRequest) = AppServerClient.dispatch(request)

    /**
     * Has [sender] send a request as [requestTraceId] and waits for its message on one of [topics]
     * (the names below are the callers' names for the same call).
     */
    @JvmStatic
    fun request(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Collection<PaymentTopic>, sender: (TraceId, TraceId) -> Unit
    ): RequestInfo = AppServerClient.request(dataStoreManager, context, requestTraceId, traceId, topics, sender)

    /**
     * awaitTopic, awaitMessage and fetchTopic make the same AppServerClient.request call as
     * request, argument for argument.
     */
    @JvmStatic
    fun awaitTopic(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Collection<PaymentTopic>, sender: (TraceId, TraceId) -> Unit
    ): RequestInfo = AppServerClient.request(dataStoreManager, context, requestTraceId, traceId, topics, sender)

    @JvmStatic
    fun awaitMessage(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Collection<PaymentTopic>, sender: (TraceId, TraceId) -> Unit
    ): RequestInfo = AppServerClient.request(dataStoreManager, context, requestTraceId, traceId, topics, sender)

    @JvmStatic
    fun fetchTopic(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Collection<PaymentTopic>, sender: (TraceId, TraceId) -> Unit
    ): RequestInfo = AppServerClient.request(dataStoreManager, context, requestTraceId, traceId, topics, sender)

    /** The body of the answer on [connection], "" when there is none. */
    @JvmStatic
    fun readBody(connection: HttpURLConnection): String = AppServerClient.readBody(connection)

    // ---- the travel planner's journey-planner inputs (R8 merged them into this object) ----

    /** A place as the journey planner's location input: a stop by its id, anything else by its position. */
    @JvmStatic
    fun toLocation(place: no.calvadex.mobile.reise.model.entur.Place): model.Location2 =
        model.Location2(
            com.apollographql.apollo3.api.Optional.Present(place.name),
            if (place is no.calvadex.mobile.reise.model.entur.StopPlace) com.apollographql.apollo3.api.Optional.Present(place.id)
            else com.apollographql.apollo3.api.Optional.Absent,
            com.apollographql.apollo3.api.Optional.Present(model.InputCoordinates(place.latLng.latitude, place.latLng.longitude)),
        )

    /**
     * The trips query of [search]: its places, time (now when unset; arrival when not isAfter),
     * transport modes, extra change time (minutes, sent in seconds) and the walk preferences the
     * travel filter stores; [numTripPatterns] patterns (the planner's default when null).
     */
    @JvmStatic
    fun createTripsQuery(
        search: no.calvadex.mobile.reise.model.entur.TravelSearch,
        numTripPatterns: Int?,
        context: Context,
    ): app.graphql.transit.TripsQuery {
        // walkSpeed is stored as tenths of km/h above 3.0: the default 17 gives (17 + 30) / 10 =
        // 4.7 km/h, and dividing by 3.6 sends about 1.31 m/s.
        val walk = context.getSharedPreferences("walkPreferences", Context.MODE_PRIVATE)
        val walkSpeed = (walk.getInt("walkSpeed", 17) + 30) / 10.0 / 3.6
        // The stored walkReluctance choice maps 0 to 7.0, 1 (the default) to 4.0, and any other
        // value to 1.2.
        val walkReluctance = when (walk.getInt("walkReluctance", 1)) {
            0 -> 7.0
            1 -> 4.0
            else -> 1.2
        }
        // Only transportModes is set; types whose isTransportMode is false are dropped, and if
        // none remain an empty list is sent, not an absent one.
        val modes = model.Modes(
            com.apollographql.apollo3.api.Optional.Absent,
            com.apollographql.apollo3.api.Optional.Absent,
            com.apollographql.apollo3.api.Optional.Absent,
            com.apollographql.apollo3.api.Optional.Present(
                search.transportTypes.filter { it.isTransportMode }
                    .map { model.TransportModes(com.apollographql.apollo3.api.Optional.Present(it.toEnturTransportMode())) },
            ),
        )
        // Without a search time, the query uses now in the device's default zone, formatted with
        // DateStrings.apiDateTime.
        val time = search.searchTime ?: java.time.ZonedDateTime.now()
        // An extra time of 5 minutes is sent as 300 seconds and none as 0, while a null
        // numTripPatterns leaves the count absent.
        return app.graphql.transit.TripsQuery(
            toLocation(search.fromPlace),
            toLocation(search.toPlace),
            time.format(app.util.DateStrings.apiDateTime),
            com.apollographql.apollo3.api.Optional.Absent,
            !search.isAfter,
            com.apollographql.apollo3.api.Optional.Present(modes),
            com.apollographql.apollo3.api.Optional.Present((search.extraTime ?: 0) * 60),
            com.apollographql.apollo3.api.Optional.Absent,
            if (numTripPatterns != null) com.apollographql.apollo3.api.Optional.Present(numTripPatterns) else com.apollographql.apollo3.api.Optional.Absent,
            com.apollographql.apollo3.api.Optional.Present(walkSpeed),
            com.apollographql.apollo3.api.Optional.Present(walkReluctance),
        )
    }

    /**
     * The travel tab's filter summary of [search]: the number of chosen transport modes (null when
     * all are chosen), the extra change time (null when none) and the walk speed (null unless the
     * walk preference is switched on).
     */
    @JvmStatic
    fun createSuggestionItem(context: Context, search: no.calvadex.mobile.reise.model.entur.TravelSearch): app.melvitra.SuggestionItem {
        // Both counts include only transport-mode types; if, say, 4 of 6 modes are chosen the item
        // carries 4, and with all 6 chosen it carries null.
        val all = no.calvadex.mobile.reise.model.entur.TransportationType.values().count { it.isTransportMode }
        val chosen = search.transportTypes.count { it.isTransportMode }
        // Zero or negative extra time counts as none, so no minute text is made.
        val extraTime = search.extraTime?.takeIf { it > 0 }
        val walk = context.getSharedPreferences("walkPreferences", Context.MODE_PRIVATE)
        // The walk switch is read only here; the speed uses the trips query's formula in km/h, so
        // the default 17 shows as "4.7".
        val walkSpeed = if (walk.getBoolean("walkSwitchState", false)) {
            context.getString(no.fylkestrafikk.tromsbillett.R.string.km_per_hour, ((walk.getInt("walkSpeed", 17) + 30) / 10f).toString())
        } else null
        return app.melvitra.SuggestionItem(
            if (chosen < all) chosen else null,
            extraTime?.let { context.getString(no.fylkestrafikk.tromsbillett.R.string.minute_short_format, it.toString()) },
            walkSpeed,
        )
    }
}
