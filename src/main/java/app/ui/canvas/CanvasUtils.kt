/*
 * Holds one shared Android Canvas and returns the native Android canvas behind a Compose canvas.
 */
package app.ui.canvas

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

object CanvasUtils {

    @JvmField
    val sharedCanvas = Canvas()

    @JvmStatic
    fun ComposeCanvas.asAndroidCanvas(): Canvas {
        return nativeCanvas
    }
}
