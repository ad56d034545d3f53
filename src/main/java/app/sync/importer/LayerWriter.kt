/*
 * Runs as a pool task that renders one base64 PDF layer of a zone map into the owner's background
 * file or text file, chosen by kind. The scale is read from a holder shared with the parser, and a
 * failure is logged and then signalled to the parsing thread by interrupting it, which makes that
 * thread's wait fail and clean up.
 */
package app.sync.importer

import android.content.Context
import app.cache.CacheReference
import app.util.AppGlobals
import app.zonemap.ZoneMapFiles
import kotlin.jvm.internal.Ref

internal class LayerWriter(
        private val context: Context,
        private val ownerRef: CacheReference,
        private val scale: Ref.ObjectRef<Float>,
        private val base64pdf: String,
        private val thread: Thread,
        private val kind: Int) : Runnable {

    override fun run() {
        val ownerId = ownerRef.ownerId
        // kind 0 writes the background layer, any other value the text layer
        when (kind) {
            0 -> try {
                // The holder is read when the task runs, not when it is submitted, so a later
                // scale value in the same map applies to tasks still queued.
                val scale = scale.element!!
                val badgeFile = ZoneMapFiles.backgroundFile(ownerId, context)
                ZoneMapFiles.renderToFile(context, badgeFile, scale, base64pdf, false)
            } catch (ex: Exception) {
                AppGlobals.LOGGER.error(ZoneMapBuilder.TAG, "Writing background for owner $ownerId failed", ex)
                thread.interrupt()
            }
            else -> try {
                val scale = scale.element!!
                val file = ZoneMapFiles.textFile(ownerId, context)
                // The text layer passes true to renderToFile; the background layer above passes
                // false.
                ZoneMapFiles.renderToFile(context, file, scale, base64pdf, true)
            } catch (ex: Exception) {
                AppGlobals.LOGGER.error(ZoneMapBuilder.TAG, "Writing text for owner $ownerId failed", ex)
                thread.interrupt()
            }
        }
    }
}
