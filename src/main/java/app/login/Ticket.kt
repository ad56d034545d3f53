package app.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.zonemap.ZoneMapFiles
import java.util.concurrent.Callable

/**
 * Reads one of the zone map's two full-size layers from its file: [layer] 0 the background, any
 * other value the text layer drawn over the zones (loadZoneMap submits both to its thread pool).
 */
class Ticket(private val context: Context, private val ownerId: Int, private val layer: Int) : Callable<Bitmap> {
    override fun call(): Bitmap {
        val file = if (layer == 0) ZoneMapFiles.backgroundFile(ownerId, context) else ZoneMapFiles.textFile(ownerId, context)
        return BitmapFactory.decodeFile(file.absolutePath)
            ?: throw IllegalStateException("Unreadable zone map layer ${file.name}")
    }
}
