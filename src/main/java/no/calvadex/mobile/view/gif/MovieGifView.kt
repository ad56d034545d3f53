/*
 * Plays a GIF through android.graphics.Movie. setContent decodes the stream, onMeasure scales the
 * movie to fit the layout params and onLayout centres it. While running, onDraw derives the frame
 * time from the wall clock and schedules the next frame; otherwise it redraws the current frame.
 * start must be called for the movie to advance.
 */
package no.calvadex.mobile.view.gif

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.util.AttributeSet
import android.view.View
import java.io.ByteArrayInputStream
import kotlin.math.max
import ml.GifPlayable

class MovieGifView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), GifPlayable {

    var decoded = true
    var running = false
    var currentTime = 0
    var movie: Movie? = null
    var movieWidth = 0
    var movieHeight = 0
    var scale = 0f
    var offsetX = 0f
    var offsetY = 0f
    var startTime: Long = 0L

    override val animationEnabled: Boolean
        get() = decoded

    override fun setContent(content: ByteArrayInputStream) {
        try {
            movie = Movie.decodeStream(content)
        } catch (e: Exception) {
            // A decode that throws sets decoded to false, which turns off both animationEnabled
            // and isLoaded.
            decoded = false
            e.message
        }
    }

    /** Loaded once the content decoded into a movie (a stream that is not a GIF gives none). */
    override fun isLoaded(): Boolean = decoded && movie != null

    override fun start() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        running = true
        invalidate()

    }

    override fun stop() {
        running = false
        // Rebases startTime so that the elapsed time equals the frame shown at the moment of
        // stopping.
        startTime = System.currentTimeMillis()
        startTime -= currentAnimationTime;
        invalidate()
    }

    private fun setCurrentAnimationTime(value: Int) {
        currentTime = value;
        postInvalidateOnAnimation()
    }

    private val currentAnimationTime: Int
        get() = currentTime


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Offsets in pixels that centre the scaled movie in the view.
        offsetX = (width - movieWidth) / 2f
        offsetY = (height - movieHeight) / 2f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        movie?.let { m ->
            movieWidth = m.width()
            movieHeight = m.height()

            // A fit factor taken from the tighter dimension. For example, a 200x100 movie in
            // 100x100 layout params gives max(1, 2) = 2, so scale is 0.5 and the size is 100x50.
            // The measure specs are ignored.
            scale = 1f / max(
                movieHeight / layoutParams.height.toFloat(),
                movieWidth / layoutParams.width.toFloat()
            )

            movieWidth = (movieWidth * scale).toInt()
            movieHeight = (movieHeight * scale).toInt()

            setMeasuredDimension(movieWidth, movieHeight)
        } ?: run {
            setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (running) {
            val newTime = System.currentTimeMillis()
            // The first running draw fixes the animation start.
            if (startTime == 0.toLong()) {
                startTime = newTime;
            }
            movie?.let { m ->
                val duration = m.duration().takeIf { it != 0 } ?: 1000
                val relTime = ((newTime - startTime) % duration).toInt()
                setCurrentAnimationTime(relTime)
            }
            drawMovie(canvas)
            // Keeps requesting frames for as long as running stays true.
            postInvalidateOnAnimation()
        } else {
            drawMovie(canvas)
        }
    }

    fun drawMovie(canvas: Canvas?) {
        val _movie = movie
        canvas?.let {
            _movie?.apply {
                this.setTime(currentAnimationTime)
                canvas.apply {
                    this.save()
                    this.scale(scale, scale)
                    // The canvas is scaled, so pixel offsets are divided by scale. For example,
                    // offsetX 20 at scale 0.5 becomes 40 movie units, which lands at 20 px.
                    _movie.draw(this, offsetX / scale, offsetY / scale)
                    restore()
                }
            }
        }
    }
}
