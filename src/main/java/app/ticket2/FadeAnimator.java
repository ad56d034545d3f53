/*
 * Keeps one AnimationTarget and one Snackbar slot for a screen. setTarget swaps targets: the old
 * target is told to change state once, and the new one is shown at once and marked shown and
 * animated. The snackbar methods keep at most one snackbar in the slot by dismissing the previous
 * instance whenever a different one takes its place.
 */
package app.ticket2;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import overlay.AnimationCallback;
import overlay.AnimationTarget;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;
import com.google.android.material.snackbar.Snackbar;

public final class FadeAnimator {
    public AnimationTarget target;
    /**
     * True once the current target has been sent its state change, so retiring it again does not
     * repeat the call; it is reset to false when a new target is set.
     */
    public boolean animating;

    public final boolean enabled = true;
    public boolean shown;
    public boolean animated;

    public FadeAnimator() {
        AnimationTarget target = this.target;
        if (target != null) {
            if (!this.animating) {
                if (!this.animated) {
                    if (this.shown) {
                        ViewPropertyAnimatorCompat animator = ViewCompat.animate(target.view);
                        animator.alpha(0.0f);
                        FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
                        View view = target.view;
                        if (view != null) {
                            view.animate().setInterpolator(interpolator);
                        }
                        animator.setDuration(250L);
                        View animate = target.view;
                        if (animate != null) {
                            animate.animate().start();
                        }
                    } 
                    else {
                        target.show();
                        this.shown = true;
                    }
                    this.animated = true;
                }
            }
        }
    }

    public final void setTarget(AnimationTarget target) {
        // Passing the target already held, as judged by equals, changes nothing.
        if (target != null && target.equals(this.target)) {
            return;
        }
        AnimationCallback animationTarget = this.target;
        if (animationTarget != null) {
            if (!this.animating) {
                // State 3 is passed as given; this happens at most once per target, because
                // animating is set right after.
                animationTarget.setState(3);
                this.animating = true;
            }
        }
        if (target == null) {
            return;
        }
        this.animating = false;
        boolean enabled = this.enabled;
        // enabled is always true, so animated and shown both become true and the new target is
        // shown straight away.
        this.animated = enabled;
        this.shown    = enabled;
        if (enabled) {
            target.show();
        }
        this.target = target;
    }

    /** The snackbar shown through show(Snackbar), dismissed when the next one takes the slot. */
    public Snackbar snackbar;

    /** Set once the slot's snackbar has been dismissed by its screen. */
    public boolean isDismissed;

    /** Shows snackbar in this slot in place of the one shown before; null does nothing. */
    public final void show(Snackbar snackbar) {
        if (snackbar == null) {
            return;
        }
        Snackbar previous = this.snackbar;
        // The same instance passed again is not dismissed, so showing it twice just calls show on
        // it a second time.
        if (previous != null && previous != snackbar) {
            previous.dismiss();
        }
        this.snackbar = snackbar;
        snackbar.show();
    }

    /** A snackbar its screen has already shown takes the slot: the one shown before is dismissed. */
    public final void setTarget(Snackbar snackbar) {
        Snackbar previous = this.snackbar;
        if (previous != null && previous != snackbar) {
            previous.dismiss();
        }
        this.snackbar = snackbar;
    }
}
