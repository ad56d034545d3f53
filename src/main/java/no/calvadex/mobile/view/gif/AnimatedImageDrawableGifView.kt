/*
 * An image view for API 28 and up that plays GIFs through GifPlayable. setContent hands the bytes
 * to decodeGif on the IO dispatcher, together with a fresh random ID and this view. start and stop
 * act on drawable and do nothing while it is null.
 */
package no.calvadex.mobile.view.gif

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import java.io.ByteArrayInputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ml.GifPlayable
import ml.decodeGif

@RequiresApi(Build.VERSION_CODES.P)
class AnimatedImageDrawableGifView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0),
    GifPlayable {

    companion object {
        val TAG: String = AnimatedImageDrawableGifView::class.java.name
    }

    override var animationEnabled = true

    override fun setContent(content: ByteArrayInputStream) {
        val id = UUID.randomUUID().toString()
        context?.let { c ->
            GlobalScope.launch(Dispatchers.IO) {
                content.decodeGif(c, id, this@AnimatedImageDrawableGifView)
            }
        }
    }

    /**
     * Declared internal, so code in the same module can assign it.
     */
    internal var drawable: AnimatedImageDrawable? = null
    override fun start() {
        this.drawable?.start()
    }

    override fun stop() {
        this.drawable?.stop()
    }
}
