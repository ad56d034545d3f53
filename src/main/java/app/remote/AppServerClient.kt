/*
 * Every backend call goes through open, which builds and sends the HttpURLConnection; send reads
 * and checks the answer, execute and dispatch build on send, and request pairs a caller-supplied
 * send with repeated GETs through send. sendGraphql is separate: it builds its own connection,
 * sets only a TraceId header and judges success by HTTP status rather than by the MessageCode
 * header. All calls block on network I/O and request also sleeps between polls, so none may run on
 * Android's main thread.
 */
package app.remote

import android.content.Context
import app.common.AppEnvironment
import app.request.PaymentTopic
import app.request.RequestInfo
import app.upgrade.AppStatusHolder
import app.util.AppGlobals
import no.calvadex.mobile.restful.MessageCode
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.NetworkUnavailableException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeoutException

/**
 * Sends the app's requests ([BaseRequest] and its kinds) to the ticket backend at
 * [AppEnvironment]'s base URL and reads the answers.
 *
 * Every request carries the `Authorization` header the request was built with, its span id as
 * `RequestTraceId` and its trace id as `TraceId`; a request with a body sends it as JSON. Every
 * answer carries a `MessageCode` header: `OK`, or the error code (the body is then
 * `{"code", "message"}`), which is thrown as a [ServerException]. A server that cannot be reached
 * gives an [AppException] caused by [NetworkUnavailableException].
 *
 * Calls whose result comes back as a topic message (see [PaymentTopic]) are sent by a sender
 * `(requestTraceId, traceId) -> Unit` that [dispatch]es them; [request] then polls
 * `v2/messages/{requestTraceId}` until one of the awaited topics is there ([TopicPollTask]).
 */
object AppServerClient {
    /**
     * 30 tries 500 ms apart mean request spends about 15 s in sleeps alone, plus each poll's round
     * trip, before it gives up.
     */
    private const val POLL_TRIES = 30
    private const val POLL_DELAY_MS = 500L
    /**
     * A connect or read that runs past these limits raises an IOException, which open and send
     * turn into a network-unavailable AppException.
     */
    private const val CONNECT_TIMEOUT_MS = 15_000
    private const val READ_TIMEOUT_MS = 30_000

    /** Sends [request] and returns the backend's answer; the body is still to be read. */
    @JvmStatic
    fun open(request: BaseRequest): AppServerResponse {
        val baseUrl = AppEnvironment.current.baseUrl
        // The URL is built before the try, so a malformed address throws as is instead of becoming
        // network unavailable.
        val url = URL(baseUrl + request.buildUrl())
        try {
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = request.requestType.name
            connection.connectTimeout = CONNECT_TIMEOUT_MS
            connection.readTimeout = READ_TIMEOUT_MS
            connection.useCaches = false
            connection.setRequestProperty("Accept", "application/json")
            request.authHeader?.let { connection.setRequestProperty("Authorization", it) }
            request.spanId?.let { connection.setRequestProperty("RequestTraceId", it.value) }
            request.traceId?.let { connection.setRequestProperty("TraceId", it.value) }
            // Extra headers are set after the fixed ones, so an entry with the same name replaces
            // Authorization or a trace header; null names or values are skipped.
            request.extraHeaders?.forEach { (name, value) ->
                if (name != null && value != null) connection.setRequestProperty(name.toString(), value.toString())
            }
            if (request is BodyRequest) {
                // The body is encoded once, so the byte count, not the character count, fixes the
                // streaming length; a character such as ø is one char but two UTF-8 bytes.
                val bytes = request.body.toString().toByteArray(Charsets.UTF_8)
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setFixedLengthStreamingMode(bytes.size)
                connection.outputStream.use { it.write(bytes) }
            }
            AppGlobals.LOGGER.debug(ApiLog.logTag, "${request.requestType} ${request.method}", traceId = request.traceId, correlationId = request.spanId)
            val headers = HeaderMap()
            // Reading headerFields waits for the response head; only the first value of each
            // header is kept, and the status line's null key is skipped.
            for ((name, values) in connection.headerFields) {
                if (name != null && !values.isNullOrEmpty()) headers[name] = values[0]
            }
            // The connection stays open for the caller to read; send disconnects it after reading.
            return AppServerResponse(connection, headers, request)
        } catch (e: IOException) {
            AppGlobals.LOGGER.warn(ApiLog.logTag, "No answer from $url", e, request.traceId, request.spanId)
            // The IOException is logged but not passed on, so callers see only
            // NetworkUnavailableException.
            throw AppException(NetworkUnavailableException(), request.spanId, request.traceId, false)
        }
    }

    /**
     * Sends [request] and returns the body of an `OK` answer; any other message code is thrown as a
     * [ServerException] with the code of the answer's body (or the header's) and the body's text.
     */
    @JvmStatic
    fun send(request: BaseRequest): String {
        val response = open(request)
        // A read failure after the headers arrived is also reported as network unavailable, and
        // the finally block releases the connection on both paths.
        val body = try {
            readBody(response.connection)
        } catch (e: IOException) {
            throw AppException(NetworkUnavailableException(), request.spanId, request.traceId, false)
        } finally {
            response.connection.disconnect()
        }
        // Success is judged by the message code alone; the HTTP status is only logged.
        if (response.messageCode != "OK") {
            // A body that is not JSON gives no answer object, so the header's code and a null
            // message are used.
            val answer = try {
                JSONObject(body)
            } catch (e: Exception) {
                null
            }
            // An empty or missing body code falls back to the header: a header code X with a body
            // code "" gives X, while a body code Y wins over X.
            val code = answer?.optString("code")?.ifEmpty { null } ?: response.messageCode
            AppGlobals.LOGGER.warn(ApiLog.logTag, "${request.method}: HTTP ${response.statusCode} $code $body", null, request.traceId, request.spanId)
            throw ServerException(MessageCode.fromCode(request.context, code, answer?.optString("message")), request.method, request.traceId, null)
        }
        return body
    }

    /** Sends [request] and gives the body of its answer to [parser]: its result is returned. */
    @JvmStatic
    fun execute(request: BaseRequest, parser: (Any) -> Any?): Any? = parser(send(request))

    /** Sends [request] whose result comes back as a topic message (see [request]). */
    @JvmStatic
    fun dispatch(request: BaseRequest) {
        // The answer body is dropped, but a non-OK code still throws before any polling starts.
        send(request)
    }

    /**
     * Has [sender] send the request (it is given [requestTraceId] and [traceId]), then polls the
     * backend for the message it leaves under [requestTraceId], until one of [topics] is there.
     */
    @JvmStatic
    fun request(
        dataStoreManager: AppStatusHolder,
        context: Context,
        requestTraceId: TraceId,
        traceId: TraceId,
        topics: Collection<PaymentTopic>,
        sender: (TraceId, TraceId) -> Unit
    ): RequestInfo {
        // Taken before sending and handed to every poll task along with the try count.
        val startTime = System.currentTimeMillis()
        sender(requestTraceId, traceId)
        // Duplicate topics are dropped once, before polling starts.
        val topicList = topics.distinct()
        for (tries in 0 until POLL_TRIES) {
            val body = send(
                GetRequest(dataStoreManager, context, "v2/messages/" + requestTraceId.value, ArrayList<Any>(), requestTraceId, traceId, null, 64)
            )
            // A non-null result ends the wait at once; null means the message is not there yet.
            // Each poll is a full send, so a non-OK answer throws out of the loop rather than
            // being retried.
            TopicPollTask(topicList, startTime, requestTraceId, tries, traceId).invoke(body)?.let { return it }
            // The sleep follows every miss, the last one included, so the timeout comes 500 ms
            // after the final poll.
            Thread.sleep(POLL_DELAY_MS)
        }
        throw AppException(TimeoutException("No message on $topicList for ${requestTraceId.value}"), requestTraceId, traceId, false)
    }

    /**
     * POSTs [request]'s GraphQL document (`{operationName, query, variables}`) to the journey planner
     * at [AppEnvironment]'s base URL + [GraphqlRequest.endpoint] and returns the body of its answer.
     * A server that cannot be reached or answers with an error status gives an [AppException].
     */
    @JvmStatic
    fun sendGraphql(request: GraphqlRequest, traceId: TraceId): String {
        val url = URL(AppEnvironment.current.baseUrl + request.endpoint)
        try {
            val connection = url.openConnection() as HttpURLConnection
            try {
                val bytes = request.query.toString().toByteArray(Charsets.UTF_8)
                connection.requestMethod = request.requestMethod.name
                connection.connectTimeout = CONNECT_TIMEOUT_MS
                connection.readTimeout = READ_TIMEOUT_MS
                connection.useCaches = false
                connection.doOutput = true
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setRequestProperty("TraceId", traceId.value)
                connection.setFixedLengthStreamingMode(bytes.size)
                connection.outputStream.use { it.write(bytes) }
                val body = readBody(connection)
                // The body is read before the status check so the error text goes into the
                // IOException, which the outer catch turns into network unavailable without that
                // text.
                if (connection.responseCode >= 400) {
                    throw IOException("HTTP ${connection.responseCode} $body")
                }
                return body
            } finally {
                // Runs before the outer catch, on success and failure alike.
                connection.disconnect()
            }
        } catch (e: IOException) {
            AppGlobals.LOGGER.warn(ApiLog.logTag, "No answer from $url", e, traceId, null)
            throw AppException(NetworkUnavailableException(), null, traceId, false)
        }
    }

    /** The body of the answer on [connection] (the error stream for an error status), "" when none. */
    @JvmStatic
    fun readBody(connection: HttpURLConnection): String {
        // responseCode sends the request if it has not gone out yet; an error with no body has a
        // null errorStream, which gives the empty string.
        val stream = if (connection.responseCode >= 400) connection.errorStream else connection.inputStream
        return stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
    }

    /** Header names are case-insensitive in HTTP: a lookup falls back to any spelling. */
    private class HeaderMap : LinkedHashMap<String, String>() {
        /**
         * An exact-case key is tried first, then the first entry equal ignoring case, in insertion
         * order. Only get is overridden, so containsKey stays case-sensitive.
         */
        override fun get(key: String): String? =
            super.get(key) ?: entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
    }
}
