/*
 * Animation that shrinks a view's layout height linearly from its starting height to zero and then
 * hides the view.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import no.calvadex.mobile.view.module.CardNotificationPanel;

public final class CollapseAnimation extends Animation {

    public final View view;

    public final int initialHeight;

    /**
     * height should be the view's current height; it is both the starting point and the value put
     * back on the last frame.
     */
    public CollapseAnimation(CardNotificationPanel panel, int height) {
        this.view = panel;
        this.initialHeight = height;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // On the last frame the view becomes GONE and gets back its full height, so showing it
        // again needs no re-measure.
        if (interpolatedTime == 1.0f) {
            this.view.setVisibility(View.GONE);
            this.view.getLayoutParams().height = this.initialHeight;
            this.view.requestLayout();
            return;
        }
        // Height falls in proportion to elapsed time: with initialHeight 200 and interpolatedTime
        // 0.25 the view is set to 200 - 50 = 150 pixels.
        this.view.getLayoutParams().height = this.initialHeight - ((int) (((float) this.initialHeight) * interpolatedTime));
        this.view.requestLayout();
    }

    @Override // android.view.animation.Animation
    public final boolean willChangeBounds() {
        // Tells the framework that this animation changes layout bounds, not just drawing.
        return true;
    }
}
