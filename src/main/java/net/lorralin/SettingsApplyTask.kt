/*
 * Applies settings received from the peer to an HTTP/2 connection. It merges them into the current
 * peer settings, schedules the listener notification, writes the acknowledgement, and then shifts
 * each open stream's send window by the change in initial window size. The writer lock is always
 * taken before the connection lock. Stream windows are adjusted only after both locks are
 * released, each under that stream's own monitor.
 */
package net.lorralin

import app.taskrunner.Task2
import java.io.IOException
import kotlin.jvm.internal.Ref
import app.taskrunner.TaskQueue

internal class SettingsApplyTask(
    name: String,
    val reader: Http2ReaderHandler,
    private val newSettings: Http2Settings
) : Task2(name, true) {
    val clearExisting: Boolean = false

    override fun runOnce(): Long {
        val handler = reader
        val clearPrevious: Boolean = clearExisting
        var settings = newSettings
        val connection = handler.connection
        val newPeerSettings = Ref.ObjectRef<Http2Settings>()
        var delta = 0L
        var streamsToNotify: Array<Http2Stream>? = null
        synchronized(connection.writer) {
            synchronized(connection) {
                val previous: Http2Settings = connection.peerSettings
                // clearExisting is false, so a fresh Http2Settings is built from previous and then
                // from the received settings.
                if (!clearPrevious) {
                    val merged = Http2Settings()
                    merged.merge(previous)
                    merged.merge(settings)
                    settings = merged
                }
                newPeerSettings.element = settings
                // Example: an initial window of 65535 before and 131070 after gives a delta of
                // 65535, which is added to each stream's writeWindowSize.
                delta = settings.initialWindowSize.toLong() - previous.initialWindowSize
                if (delta != 0L && !connection.streams.isEmpty()) {
                    // The snapshot is taken under the connection lock, so the loop below can run
                    // without holding it.
                    streamsToNotify = connection.streams.values.toTypedArray()
                }

                connection.peerSettings = newPeerSettings.element
                val taskQueue: TaskQueue = connection.taskQueue
                taskQueue.schedule(ListenerNotifyTask("${connection.hostname} onSettings", connection, newPeerSettings, 0), 0L)
            }
            try {
                // This still runs under the writer lock, and an IOException fails the whole
                // connection.
                connection.writer.applyAndAckSettings(newPeerSettings.element)
            } catch (e: IOException) {
                connection.failConnection(e)
            }
        }

        val streams = streamsToNotify
        if (streams != null) {
            val length = streams.size
            var index = 0

            while (index < length) {
                val stream = streams[index]
                index++
                synchronized(stream) {
                    stream.writeWindowSize += delta
                    // Only a growing window wakes threads waiting on the stream, and notifyAll
                    // needs the stream's monitor held.
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
