/*
 * A static wrapper over ContextCompat.getDrawable that gives callers one fixed entry point for
 * theme-resolved drawables. The class holds no state.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable resource for the context's theme (ContextCompat.getDrawable); null when the
 * resource cannot be loaded.
 */
public final class DrawableLoader {
    /**
     * The private constructor means the class is only a holder of its static method.
     */
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
