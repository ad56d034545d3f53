/*
 * Gives a ViewPager2 its accessibility behaviour: it describes the pager as a one-row or
 * one-column collection, offers scroll and page actions only toward neighbours that exist, and
 * performs them by smoothly changing the current item. setupRecyclerView creates the data observer
 * that attachAdapter registers and detachAdapter unregisters, so it has to run first for a real
 * observer to be passed. updateAccessibilityActions rebuilds the page actions from the current
 * item, item count, orientation and input flag, so the offered actions match the state at its last
 * call. Actions appear only while user input is enabled and the adapter has items.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.WeakHashMap;

import viewsupport.ViewPropertyHelper;
import viewsupport.ViewTagHolder;

import recycler.LayoutState;

import collection.FragmentSnackbarFactory;
import accessibility.BaseAccessibilityHelper;
import nodeinfo.ActionEntry;
import nodeinfo.CollectionItemInfo;
import nodeinfo.PickupCodeDetail;

public final class PageAccessibilityHelper extends BaseAccessibilityHelper {
    public final PasswordChangeCallback previousPageAction;
    public final PasswordChangeCallback nextPageAction;
    public MyPlaceItem dataObserver;
    public final ViewPager2 viewPager;

    public PageAccessibilityHelper(ViewPager2 viewPager) {
        super(viewPager);
        // The int argument tells the two callbacks apart: 0 is bound to the next-page actions and
        // 1 to the previous-page actions in updateAccessibilityActions.
        this.nextPageAction = new PasswordChangeCallback(this, 0);
        this.previousPageAction = new PasswordChangeCallback(this, 1);
        this.viewPager = viewPager;
    }

    public final void attachAdapter(LayoutState adapter) {
        // Actions are recomputed from the adapter the pager currently returns, not from the
        // argument, so a null argument only refreshes the actions.
        updateAccessibilityActions();
        if (adapter != null) {
            adapter.registerDataObserver(this.dataObserver);
        }
    }

    public final void detachAdapter(LayoutState adapter) {
        if (adapter != null) {
            adapter.dataObservable.unregisterObserver(this.dataObserver);
        }
    }

    public final void setupRecyclerView(RecyclerView recyclerView) {
        WeakHashMap weakHashMap = ViewTagHolder.tags;
        // The inner list always gets importance 2, while the pager is raised to 1 only if it is
        // still 0, so a value set on the pager earlier is kept.
        ViewPropertyHelper.setImportance(recyclerView, 2);
        this.dataObserver = new MyPlaceItem(this, 1);
        ViewPager2 viewPager2 = this.viewPager;
        if (ViewPropertyHelper.getImportance(viewPager2) == 0) {
            ViewPropertyHelper.setImportance(viewPager2, 1);
        }
    }

    public final void populateNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        int i;
        int i2;
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2.getAdapter() != null) {
            // Orientation 1 lists pages as rows and anything else as columns: with 5 pages the
            // collection is created as (5, 1, 0) vertically and (1, 5, 0) horizontally, and with
            // no adapter as (0, 0, 0).
            if (viewPager2.getOrientation() == 1) {
                i2 = viewPager2.getAdapter().getItemCount();
                i = 1;
            } else {
                i2 = 1;
                i = viewPager2.getAdapter().getItemCount();
            }
        } else {
            i = 0;
            i2 = 0;
        }
        accessibilityNodeInfo.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) FragmentSnackbarFactory.create(i2, i, 0).value);
        LayoutState adapter2 = viewPager2.getAdapter();
        if (adapter2 != null) {
            int itemCount = adapter2.getItemCount();
            // With 3 pages, item 0 gets only 4096 (scroll forward), item 2 only 8192 (scroll
            // backward) and item 1 both; a single page gets neither but is still marked
            // scrollable.
            if (itemCount != 0 && viewPager2.mUserInputEnabled) {
                if (viewPager2.mCurrentItem > 0) {
                    accessibilityNodeInfo.addAction(8192);
                }
                if (viewPager2.mCurrentItem < itemCount - 1) {
                    accessibilityNodeInfo.addAction(4096);
                }
                accessibilityNodeInfo.setScrollable(true);
            }
        }
    }

    public final void populateItemInfo(View view, PickupCodeDetail pickupCodeDetail) {
        int columnIndex = 0;
        ViewPager2 viewPager2 = this.viewPager;
        int i;
        // The page's position goes into the row index when vertical and the column index when
        // horizontal, the other index staying 0 with spans of 1, so a horizontal page at position
        // 3 becomes row 0, column 3. Calling getClass() throws if the layout manager is null
        // before getPosition runs.
        if (viewPager2.getOrientation() == 1) {
            viewPager2.mLayoutManager.getClass();
            i = RecyclerView.LayoutManager.getPosition(view);
        } else {
            i = 0;
        }
        if (viewPager2.getOrientation() == 0) {
            viewPager2.mLayoutManager.getClass();
            columnIndex = RecyclerView.LayoutManager.getPosition(view);
        }
        pickupCodeDetail.setCollectionItemInfo(CollectionItemInfo.obtain(i, 1, columnIndex, 1, false));
    }

    public final void performAccessibilityAction(int i, Bundle bundle) {
        ViewPager2 viewPager2 = this.viewPager;
        // 8192 targets the previous item and 4096 the next, so from item 2 they move to 1 and 3.
        // The target is not clamped here; populateNodeInfo offers each action only when that
        // neighbour exists. With input disabled the request is ignored, and any other action id
        // throws IllegalStateException.
        if (i == 8192 || i == 4096) {
            int currentItem = i == 8192 ? viewPager2.getCurrentItem() - 1 : viewPager2.getCurrentItem() + 1;
            if (viewPager2.mUserInputEnabled) {
                viewPager2.setCurrentItemInternal(currentItem, true);
                return;
            }
            return;
        }
        throw new IllegalStateException();
    }

    public final void populateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // Events are attributed to the pager itself rather than its inner list and report the
        // class name of the older ViewPager widget.
        accessibilityEvent.setSource(this.viewPager);
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    public final void updateAccessibilityActions() {
        int i = 0;
        int i2;
        int i3;
        ViewPager2 viewPager2 = this.viewPager;
        // All four page actions are removed and the flag reset to 0 on every call, so an action
        // that no longer applies never survives; only the applicable ones are added back below.
        ViewTagHolder.removeAction(viewPager2, android.R.id.accessibilityActionPageLeft);
        ViewTagHolder.setFlag(viewPager2, 0);
        ViewTagHolder.removeAction(viewPager2, android.R.id.accessibilityActionPageRight);
        ViewTagHolder.setFlag(viewPager2, 0);
        ViewTagHolder.removeAction(viewPager2, android.R.id.accessibilityActionPageUp);
        ViewTagHolder.setFlag(viewPager2, 0);
        ViewTagHolder.removeAction(viewPager2, android.R.id.accessibilityActionPageDown);
        ViewTagHolder.setFlag(viewPager2, 0);
        if (viewPager2.getAdapter() != null) {
            int itemCount = viewPager2.getAdapter().getItemCount();
            if (itemCount != 0 && viewPager2.mUserInputEnabled) {
                int orientation = viewPager2.getOrientation();
                PasswordChangeCallback passwordChangeCallback2 = this.previousPageAction;
                PasswordChangeCallback passwordChangeCallback3 = this.nextPageAction;
                // Next is bound to nextPageAction and previous to previousPageAction.
                // Horizontally, left-to-right uses PageRight for next and PageLeft for previous,
                // and right-to-left swaps them; vertically next is PageDown and previous is
                // PageUp. A horizontal left-to-right pager with 4 pages at item 3 gets only
                // PageLeft.
                if (orientation == 0) {
                    // In a right-to-left layout the horizontal page actions are swapped
                    if (viewPager2.mLayoutManager.getLayoutDirection() == 1) {
                        i = 1;
                    }
                    if (i != 0) {
                        i2 = android.R.id.accessibilityActionPageLeft;
                    } else {
                        i2 = android.R.id.accessibilityActionPageRight;
                    }
                    if (i != 0) {
                        i3 = android.R.id.accessibilityActionPageRight;
                    } else {
                        i3 = android.R.id.accessibilityActionPageLeft;
                    }
                    if (viewPager2.mCurrentItem < itemCount - 1) {
                        ViewTagHolder.addAction(viewPager2, new ActionEntry(i2, (String) null), passwordChangeCallback3);
                    }
                    if (viewPager2.mCurrentItem > 0) {
                        ViewTagHolder.addAction(viewPager2, new ActionEntry(i3, (String) null), passwordChangeCallback2);
                        return;
                    }
                    return;
                }
                if (viewPager2.mCurrentItem < itemCount - 1) {
                    ViewTagHolder.addAction(viewPager2, new ActionEntry(android.R.id.accessibilityActionPageDown, (String) null), passwordChangeCallback3);
                }
                if (viewPager2.mCurrentItem > 0) {
                    ViewTagHolder.addAction(viewPager2, new ActionEntry(android.R.id.accessibilityActionPageUp, (String) null), passwordChangeCallback2);
                }
            }
        }
    }
}
