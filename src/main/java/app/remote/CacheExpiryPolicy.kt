/*
 * Reads a response's Cache-Control and ETag headers and writes the resulting expiry time and
 * entity tag into the Ref holders passed in, so whoever shares those holders sees the new values
 * once onResponseHeaders returns. The return value tells the caller whether the cached content is
 * replaced, which is false only for status 304.
 */
package app.remote

import app.cache.CacheReference
import app.http.HeaderHandler
import app.util.AppGlobals
import java.util.Date
import kotlin.jvm.internal.Ref
import no.calvadex.mobile.restful.TraceId

/**
 * Class for managing expiration dates for given requests to APIs.
 */
class CacheExpiryPolicy(
    private val expiry: Ref.LongRef,
    private val cacheKey: CacheReference,
    private val traceId: TraceId,
    private val etag: Ref.ObjectRef<String>
) : HeaderHandler() {
    override fun onResponseHeaders(statusCode: Int, currentTime: Long, responseHeaders: Map<String, String?>): Boolean {
        // The lookup is an exact map key, so a header stored under other letter casing is treated
        // as absent and falls to the one-second default.
        val cacheControl = responseHeaders["Cache-Control"]
        // Tokens are trimmed before they are compared, so "no-cache" after ", " or " max-age=60"
        // still matches. A malformed max-age number throws.
        val split = cacheControl?.split(",")?.map { it.trim() } ?: emptyList()

        // Either directive gives zero seconds, overriding any max-age in the same header.
        val noCache = split.any { it == "no-cache" || it == "no-store" }

        // Without max-age the content is kept for one second
        val seconds = if (!noCache) {
            split.firstOrNull { it.startsWith("max-age=") }?.let { str ->
                str.substring(str.indexOf("=") + 1).toLong()
            } ?: 1L
        } else {
            0L
        }

        // Example: currentTime 10_000 with "max-age=60" gives 10_000 + 60_000 = 70_000 ms.
        val newExpiration = currentTime + 1000L * seconds
        // An expiry already behind the wall clock becomes now plus one second, so the stored value
        // is never in the past when written.
        expiry.element = if (newExpiration < System.currentTimeMillis()) {
            System.currentTimeMillis() + 1000L
        } else {
            newExpiration
        }
        AppGlobals.LOGGER.log(
            ClientLog.TAG,
            "Setting expiration date for cache $cacheKey to ${Date(expiry.element)}",
            traceId = traceId,
        )

        // A missing ETag stores an empty string, replacing any earlier tag.
        etag.element = responseHeaders["ETag"].orEmpty()

        val updateContent = statusCode != 304
        AppGlobals.LOGGER.log(
            ClientLog.TAG,
            "Content for $cacheKey ${if (updateContent) "will be replaced" else "is kept"}. New expiration date ${
                Date(
                    expiry.element
                )
            }",
            traceId = traceId
        )

        return updateContent
    }
}
