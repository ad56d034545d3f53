/*
 * A single static check splits phones from larger screens at a smallest width of 600 dp.
 */
package util

import android.content.Context

object DeviceUtils {
    /** A phone-sized screen: the smallest width under 600 dp. */
    @JvmStatic
    fun isPhone(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp < 600
}
