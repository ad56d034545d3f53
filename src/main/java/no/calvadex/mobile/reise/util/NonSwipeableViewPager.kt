/*
 * Pager that turns down every touch, so swiping never changes pages. At construction it writes a
 * ViewPagerScroller with a DecelerateInterpolator into a private ViewPager field through
 * reflection.
 */
package no.calvadex.mobile.reise.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import viewpager.ViewPagerScroller

/**
 * ViewPager that disables swiping between pages.
 */
class NonSwipeableViewPager(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {
    // Replaces the pager's private scroller field through reflection
    private fun slowDownSmoothScroller() {
        try {
            // getDeclaredField looks only at ViewPager's own declared fields; if none is named
            // "w", NoSuchFieldException is thrown and caught below.
            val field = ViewPager::class.java.getDeclaredField("w")
            field.isAccessible = true

            field.set(
                this,
                ViewPagerScroller(
                    context,
                    DecelerateInterpolator()
                )
            )
        } catch (e: Exception) {
            // Any reflection failure is only printed, and the field keeps the value ViewPager
            // stored in it.
            e.printStackTrace()
        }
    }

    // Method to disable the scrolling
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = super.performClick().let { false }

    /**
     * Runs ViewPager's click handling, then reports the click as not handled.
     */
    override fun performClick() = super.performClick().let { false }

    /**
     * Never intercepts, so touches go on to child views and never start a page drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = false

    /**
     * Runs after ViewPager's constructor, so the value written here replaces whatever that
     * constructor stored.
     */
    init {
        slowDownSmoothScroller()
    }
}
