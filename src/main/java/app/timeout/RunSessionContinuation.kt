/*
 * Returns, unchanged, whatever the worker's h call yields when awaited.
 */
package app.timeout

import androidx.glance.session.SessionWorker

suspend fun SessionWorker.runSession(state: TimeoutState): Any? = h()
