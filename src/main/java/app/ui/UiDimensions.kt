package app.ui

import android.content.Context
import androidx.annotation.DimenRes

/** [dp] density-independent pixels in whole pixels. */
fun dpToPx(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)

/** The dimension resource [id] in whole pixels. */
fun resourceDimensionPx(@DimenRes id: Int, context: Context): Int = app.util.resourceDimensionPx(id, context)
