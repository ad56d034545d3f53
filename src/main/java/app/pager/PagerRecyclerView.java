/*
 * A RecyclerView owned by a ViewPager2 that defers to the pager: touch is handled only while the
 * pager accepts user input, and accessibility events describe the pager's current item, with the
 * pager's accessibility provider filling in the rest.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 viewPager;

    public PagerRecyclerView(ViewPager2 viewPager2, Context context2) {
        super(context2, (AttributeSet) null);
        this.viewPager = viewPager2;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        // getClass() throws if the pager's accessibility provider is null; otherwise the default
        // class name is returned unchanged.
        this.viewPager.mAccessibilityProvider.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.viewPager;
        // From and to index are both the current item, so each event describes one page; the
        // provider runs last, after the base class has filled the event.
        accessibilityEvent.setFromIndex(viewPager2.mCurrentItem);
        accessibilityEvent.setToIndex(viewPager2.mCurrentItem);
        viewPager2.mAccessibilityProvider.populateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When input is disabled the base class is never called, so gestures are neither
        // intercepted nor handled.
        return this.viewPager.mUserInputEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.viewPager.mUserInputEnabled && super.onTouchEvent(motionEvent);
    }
}
