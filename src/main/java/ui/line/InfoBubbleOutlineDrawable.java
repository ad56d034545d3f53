/*
 * Supplies the outline of a layered bubble background as a rounded rectangle, derived from the
 * drawable's bounds and the owning bubble view's offsets, border width and corner radius.
 */
package ui.line;

import android.graphics.Outline;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import common.Checks;

import no.calvadex.mobile.reise.ui.view.InfoBubbleView;

public final class InfoBubbleOutlineDrawable extends LayerDrawable {

    public final InfoBubbleView bubbleView;

    @Override
    public final void getOutline(Outline outline) {
        Checks.checkNotNullParameter(outline, "outline");
        InfoBubbleView bubble = this.bubbleView;
        // Reuses the bubble's tempRect as scratch space, overwriting whatever it held before.
        copyBounds(bubble.tempRect);
        // Example: bounds 0,0,100,50 with horizontal offset 4, vertical offset 6 and border 2
        // shift to 4,4,104,54. Insetting by 6 and 8 then gives 10,12,98,46.
        bubble.tempRect.offset(bubble.horizontalOffset, (int) (bubble.verticalOffset - bubble.borderWidth));
        bubble.tempRect.inset((int) (Math.abs(bubble.horizontalOffset) + bubble.borderWidth), (int) (Math.abs(bubble.verticalOffset) + bubble.borderWidth));
        outline.setRoundRect(bubble.tempRect, bubble.cornerRadius);
    }

    public InfoBubbleOutlineDrawable(InfoBubbleView bubbleView, ShapeDrawable... layers) {
        super(layers);
        this.bubbleView = bubbleView;

    }
}
