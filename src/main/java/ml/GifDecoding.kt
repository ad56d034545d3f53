/*
 * Decodes the whole stream into memory on the calling thread, then posts the result to the view's
 * UI thread. There it either plays the animation or turns the view's animation off.
 */
package ml

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import no.calvadex.mobile.view.gif.AnimatedImageDrawableGifView

/**
 * Decodes the GIF (decode request [id]) for [view] and plays it there, on the view's thread; content
 * that is no animation turns the view's animation off.
 */
@RequiresApi(Build.VERSION_CODES.P)
fun ByteArrayInputStream.decodeGif(context: Context, id: String, view: AnimatedImageDrawableGifView) {
    val decoded = try {
        // readBytes drains the stream; ImageDecoder needs API 28, which is why the function
        // requires it.
        ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(readBytes())))
    } catch (e: Exception) {
        Log.w(AnimatedImageDrawableGifView.TAG, "Could not decode animation $id", e)
        null
    }
    view.post {
        // A still image decodes to a non-animated drawable and also takes the else branch.
        if (decoded is AnimatedImageDrawable) {
            view.drawable = decoded
            view.setImageDrawable(decoded)
            decoded.start()
        } else {
            view.animationEnabled = false
        }
    }
}
