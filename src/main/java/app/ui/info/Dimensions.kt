package app.ui.info

import android.content.Context
import androidx.annotation.DimenRes

/** Density-independent pixels to whole pixels (R8 merged this helper into app.ui.info), as app.util.dpToPx. */
fun dpToPx(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)

/** A dimension resource in whole pixels, as app.util.resourceDimensionPx. */
fun resourceDimensionPx(@DimenRes id: Int, context: Context): Int = app.util.resourceDimensionPx(id, context)
