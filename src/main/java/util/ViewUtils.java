/*
 * A static wrapper over ViewBindings.findChildViewById for binding code that looks up a child view
 * by id and gets a plain View.
 */
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the hand-written bindings. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The child of [rootView] with [id], or null (androidx ViewBindings.findChildViewById). */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
