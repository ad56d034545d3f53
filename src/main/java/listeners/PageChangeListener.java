/*
 * Gives PageListener implementors final no-op scroll and selection callbacks that subclasses
 * cannot override.
 */
package listeners;

import pager.PageListener;

public abstract class PageChangeListener implements PageListener {

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
