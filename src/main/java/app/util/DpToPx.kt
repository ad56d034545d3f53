package app.util

import android.content.Context

/**
 * Density-independent pixels to pixels, truncated toward zero: 3 dp at density 2.625 gives 7 px.
 */
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()

/** The same as [dpToPx], written `16.dpToPx(context)`. */
@JvmName("dpToPxOf")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

/** A dimension resource in whole pixels (R8 merged this helper into app.util), as `Context.getDimensionPixelSize`. */
fun resourceDimensionPx(@androidx.annotation.DimenRes id: Int, context: Context): Int = context.resources.getDimensionPixelSize(id)
