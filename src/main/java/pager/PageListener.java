/*
 * A listener contract for paged views: position and offset while scrolling, the newly selected
 * page, and scroll-state changes.
 */
package pager;

/**
 * Callbacks of a paged view: a page scrolls, a page is selected, the scroll state changes.
 * listeners.PageChangeListener makes the first two no-ops for listeners that only follow the
 * scroll state.
 */
public interface PageListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
