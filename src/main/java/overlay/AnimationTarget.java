/*
 * Pairs a view with a show step; subclasses decide how it appears and how slot state changes
 * affect it.
 */
package overlay;

import android.view.View;

/**
 * A view that a FadeAnimator shows in its slot.
 */
public abstract class AnimationTarget implements AnimationCallback {
    public final View view;

    public AnimationTarget(View view) {
        this.view = view;
    }

    public abstract void show();
}
