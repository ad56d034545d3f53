/*
 * Pool task that renders one zone's base64 PDF position layer into the file chosen by owner and
 * zone id, reading the shared scale when it runs.
 */
package app.sync.importer

import android.content.Context
import app.cache.CacheReference
import app.util.AppGlobals
import app.zonemap.ZoneMapFiles
import kotlin.jvm.internal.Ref

internal class PositionWriter(
        private val context: Context,
        private val ownerRef: CacheReference,
        private val readZoneId: String,
        private val scale: Ref.ObjectRef<Float>,
        private val base64pdf: String,
        private val thread: Thread) : Runnable {

    override fun run() {
        try {
            val ownerId = ownerRef.ownerId
            val scale = scale.element!!
            val positionFile = ZoneMapFiles.posFile(context, ownerId, readZoneId)
            ZoneMapFiles.renderToFile(context, positionFile, scale, base64pdf, false)
        } catch (ex: Exception) {
            AppGlobals.LOGGER.error(ZoneMapBuilder.TAG, "Writing position for zoneId $readZoneId failed", ex)
            // Interrupting the parsing thread breaks its progress sleep or its termination wait,
            // which sends it into cleanup.
            thread.interrupt()
        }
    }
}
