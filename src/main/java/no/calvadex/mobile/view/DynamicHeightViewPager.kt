/*
 * The pager's height comes from sizingView when one is set; otherwise the incoming height spec is
 * used unchanged.
 */
package no.calvadex.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Like [ViewPager], but its height follows the measured height of [sizingView].
 */
class DynamicHeightViewPager(context: Context, attrs: AttributeSet?)
    : ViewPager(context, attrs) {
    var sizingView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = sizingView?.let {
            // UNSPECIFIED lets sizingView report its full content height. For example, a measured
            // 640 px becomes an EXACTLY 640 spec for the pager.
            it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            MeasureSpec.makeMeasureSpec(it.measuredHeight, MeasureSpec.EXACTLY)
        } ?: heightMeasureSpec

        super.onMeasure(widthMeasureSpec, spec);
    }
}
