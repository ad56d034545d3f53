/*
 * Draws a rounded rectangle filled with a horizontal gradient whose bright middle follows the
 * animator's progress. The animator runs from 0 to 1 every 1.2 seconds and repeats forever. Each
 * frame stores the new value and invalidates the drawable, so draw rebuilds the gradient in the
 * new place. Callers start and stop the animator; the drawable never starts it itself.
 */
package shimmer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Loading placeholder: a rounded rectangle in the fill colour with a highlight band that sweeps
 * from left to right while [animator] runs.
 */
class ShimmerDrawable(
    private val cornerRadius: Int,
    private val fillColor: Int,
    private val highlightColor: Int,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var progress = 0f

    val animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val width = b.width().toFloat()
        // The band starts one width left of the bounds and ends one width right of them.
        val start = b.left - width + 2 * width * progress
        // With bounds from 0 to 100, progress 0 puts the band at -100..0, 0.5 at 0..100 and 1 at
        // 100..200. CLAMP paints everything outside the band in the edge colour, which is the fill
        // colour.
        paint.shader = LinearGradient(
            start, 0f, start + width, 0f,
            intArrayOf(fillColor, highlightColor, fillColor), null, Shader.TileMode.CLAMP
        )
        rect.set(b)
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
