package dimens

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension resource [id] in whole pixels. */
fun resourceDimensionPx(@DimenRes id: Int, context: Context): Int = app.util.resourceDimensionPx(id, context)
