package util

import android.content.Context

/** Pixels of [dp] density-independent pixels in this context (FragmentDataCallback's `context.dpToPx(24)`). */
fun Context.dpToPx(dp: Int): Int = dpToPx(dp, this)

/** Tablets (smallest width 600 dp or more) show the purchase sheet's rows without a peek height. */
val Context.isTablet: Boolean get() = resources.configuration.smallestScreenWidthDp >= 600
