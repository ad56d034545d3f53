package helpers

import android.content.Context

/** [dp] density-independent pixels in pixels on this screen. */
fun dpToPx(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)
