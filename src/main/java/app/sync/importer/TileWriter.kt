/*
 * Pool task that renders one zone's base64 PDF tile into the owner's tile file for readZoneId,
 * using the scale held when the task runs.
 */
package app.sync.importer

import android.content.Context
import app.cache.CacheReference
import app.util.AppGlobals
import app.zonemap.ZoneMapFiles
import kotlin.jvm.internal.Ref

internal class TileWriter(
        private val context: Context,
        private val ownerRef: CacheReference,
        private val readZoneId: String,
        private val scale: Ref.ObjectRef<Float>,
        private val base64pdf: String,
        private val zoneId: Ref.ObjectRef<String>,
        private val thread: Thread) : Runnable {

    override fun run() {
        try {
            val ownerId = ownerRef.ownerId
            val scale = scale.element!!
            val tileFile = ZoneMapFiles.tileFile(context, ownerId, readZoneId)
            ZoneMapFiles.renderToFile(context, tileFile, scale, base64pdf, false)
        } catch (ex: Exception) {
            // The failure is only logged here; the interrupt below is what lets the submitting
            // thread notice it and discard the partial map.
            AppGlobals.LOGGER.error(ZoneMapBuilder.TAG, "Writing tile for zoneId ${zoneId.element} failed", ex)
            thread.interrupt()
        }
    }
}
