/*
 * Runs one Http2Connection listener callback as a queued task, with a payload that is either a Ref
 * holding settings or a stream.
 */
package net.lorralin

import app.platform.Logger
import app.taskrunner.Task2
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class ListenerNotifyTask(
    name: String,
    private val connection: Http2Connection,
    private val payload: Any,
    private val kind: Int
) : Task2(name, true) {
    override fun runOnce(): Long {
        // kind 0 delivers new peer settings; any other kind delivers a new stream
        when (kind) {
            0 -> {
                // The Ref is read when the task runs, so it delivers whatever settings are stored
                // in it by then.
                connection.listener.onSettings(connection, (payload as Ref.ObjectRef<*>).element as Http2Settings)
                return -1L
            }
            else -> {
                try {
                    connection.listener.onStream(payload as Http2Stream)
                } catch (e: IOException) {
                    val s = "Http2Connection.Listener failure for ${connection.hostname}"
                    Logger.log(4, s, e)

                    try {
                        (payload as Http2Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return -1L
            }
        }
    }
}
