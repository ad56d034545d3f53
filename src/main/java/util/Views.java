/*
 * The same lookup as ViewBindings.findChildViewById, but generic, so the caller gets the view
 * already typed as the class it expects.
 */
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View-binding lookup under the name the binders use (androidx.viewbinding.ViewBindings). */
public final class Views {
    private Views() {
    }

    /** The descendant of [rootView] with [id], or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
