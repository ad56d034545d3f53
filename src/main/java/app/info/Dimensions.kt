package app.info

import android.content.Context
import androidx.annotation.DimenRes

/** [dp] density-independent pixels in pixels. */
fun dpToPx(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)

/** A dimension resource's size in pixels. */
fun resourceDimensionPx(@DimenRes id: Int, context: Context): Int = app.util.resourceDimensionPx(id, context)
