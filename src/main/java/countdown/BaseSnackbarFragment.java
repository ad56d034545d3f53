/*
 * A single-method callback interface whose implementers receive the child, the scroll target and
 * the accepted axes of each nested scroll.
 */
package countdown;

import android.view.View;

/**
 * CoordinatorLayoutExt's scroll listener: told of each nested scroll the layout accepts (the
 * location picker hides the keyboard then).
 */
public interface BaseSnackbarFragment {
    void onNestedScrollAccepted(View child, View target, int nestedScrollAxes);
}
