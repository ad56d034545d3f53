package app.http

/**
 * Looks at the status and headers of an answer before its body is used (for example to set a
 * cache entry's expiry and ETag); [onResponseHeaders] says whether the body replaces the cached
 * content.
 */
abstract class HeaderHandler {
    /**
     * @param statusCode the HTTP status of the answer
     * @param currentTime the answer's time (its Date header) in epoch milliseconds
     * @param responseHeaders the answer's headers by name
     * @return true when the body is new content, false to keep what is cached (e.g. on 304)
     */
    abstract fun onResponseHeaders(statusCode: Int, currentTime: Long, responseHeaders: Map<String, String?>): Boolean
}
