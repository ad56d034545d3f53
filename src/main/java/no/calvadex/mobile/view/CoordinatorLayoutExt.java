/*
 * Forwards each accepted nested scroll to an optional BaseSnackbarFragment listener, then runs the
 * usual CoordinatorLayout handling.
 */
package no.calvadex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


import countdown.BaseSnackbarFragment;

import no.calvadex.mobile.activity.fragment.PickLocationFragment;

public class CoordinatorLayoutExt extends CoordinatorLayout {
    /**
     * Null means nothing is forwarded. setOnScrollListener replaces any earlier listener.
     */
    public BaseSnackbarFragment scrollListener;

    public CoordinatorLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int nestedScrollAxes, int type) {
        // The listener (the location picker's) hears of the scroll first.
        BaseSnackbarFragment listener = scrollListener;
        if (listener != null) {
            // The scroll type is not passed on; the listener gets only the child, target and axes.
            listener.onNestedScrollAccepted(child, target, nestedScrollAxes);
        }

        // super still runs, so child behaviours keep receiving the nested scroll.
        super.onNestedScrollAccepted(child, target, nestedScrollAxes, type);
    }

    public void setOnScrollListener(BaseSnackbarFragment listener) {
        scrollListener = listener;
    }
}
