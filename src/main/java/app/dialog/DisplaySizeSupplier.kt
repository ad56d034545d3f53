/*
 * Builds a pixel Size from the display's physical dots per inch, the fragment's deviceScale and a
 * fixed factor, recomputed on each invoke. Index 0 subtracts an 8-unit padding from both sides;
 * any other index multiplies by 1.26 instead and subtracts nothing.
 */
package app.dialog

import android.util.Size
import app.common.resourceDimensionPx

class DisplaySizeSupplier (private val inspectionDialogFragment: InspectionDialogFragment, private val index: Int) : () -> Size {

    private fun computeSize(): Size {
        if (index == 0) {
            inspectionDialogFragment.getResources().displayMetrics.let { metrics ->
                inspectionDialogFragment.deviceScale.let { deviceScale ->
                    val padding = inspectionDialogFragment.context?.let { resourceDimensionPx(8, it) } ?: 0

                    return Size((metrics.xdpi * deviceScale * 0.984252f).toInt() - padding, (metrics.ydpi * deviceScale * 0.984252f).toInt() - padding)
                }
            }
        }
        inspectionDialogFragment.getResources().displayMetrics.let {
            inspectionDialogFragment.deviceScale.let { deviceScale ->
                return Size((it.xdpi * deviceScale * 0.984252f * 1.26f).toInt(), (it.ydpi * deviceScale * 0.984252f * 1.26f).toInt())
            }
        }
    }

    override operator fun invoke(): Size = computeSize()
}
