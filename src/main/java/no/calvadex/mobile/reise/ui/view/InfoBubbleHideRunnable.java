package no.calvadex.mobile.reise.ui.view;

import android.view.View;

/**
 * MOVED from app.purchase.parcel.ActionRunnable (kind 4, target InfoBubbleView; the hub is listed:
 * it needs ten listed screens and views): hides the bubble once its fade has ended. Whoever brings
 * the hub in deletes case 4 there and points app.travel.ClickAdapter kind 3 back at it.
 */
public final class InfoBubbleHideRunnable implements Runnable {
    private final Object obj;
    private final int kind;

    public InfoBubbleHideRunnable(Object obj, int kind) {
        this.obj = obj;
        this.kind = kind;
    }

    @Override
    public void run() {
                View view = (InfoBubbleView) obj;
                int i9 = InfoBubbleView.DEFAULT_ARROW_MODE;
                view.setVisibility(8);
    }
}
