/*
 * Returns a fragment's parent view. It returns null when the fragment has no view yet, or when the
 * parent is not a View.
 */
package u5;

import android.view.View;
import android.view.ViewParent;
import androidx.fragment.app.Fragment;

/**
 * The view a fragment sits in (its container in the host activity), or null before it has a view:
 * the ticket screen adds its inspection button there when the host is a CoordinatorLayout.
 */
public final class i0_2 {
    private i0_2() {
    }

    public static View o0(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        // A root view's parent is a ViewParent that is not a View, so the check avoids a
        // ClassCastException.
        return parent instanceof View ? (View) parent : null;
    }
}
