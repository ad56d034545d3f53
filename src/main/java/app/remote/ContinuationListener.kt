/*
 * Keeps one shared reference to AppServerClient, reachable from Java as a static field.
 */
package app.remote

/**
 * Where the request senders (ConsentRequestSender, StartDateRequest) find the request executor.
 */
object ContinuationListener {
    @JvmField
    val traceIdFactory: AppServerClient = AppServerClient
}
