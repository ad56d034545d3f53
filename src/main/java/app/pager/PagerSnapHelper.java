/*
 * Snap helper for the pager that reports no snap view while the pager's scroll event adapter is
 * fake dragging, and otherwise returns the base class's choice.
 */
package app.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import recycler.UpgradeCardInfo;

public final class PagerSnapHelper extends UpgradeCardInfo {
    public final ViewPager2 viewPager;

    public PagerSnapHelper(ViewPager2 viewPager) {
        super();
        this.viewPager = viewPager;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((MyPlaceViewHolder) this.viewPager.mFakeDragger.mScrollEventAdapter).fakeDragging ? null : super.findSnapView(layoutManager);
    }
}
