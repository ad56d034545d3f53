/*
 * Switches a card notification panel to its compact size on every scroll change while a listener
 * is set, then runs the usual ScrollView handling.
 */
package no.calvadex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import countdown.MyPlaceItem;

import ticket.CardSize;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.view.module.CardNotificationPanel;

public class ScrollViewExt extends ScrollView {
    public MyPlaceItem scrollListener;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        MyPlaceItem listener = scrollListener;
        if (listener != null) {
            // The listener's target is assumed to be a CardNotificationPanel; a target of any
            // other type makes this cast throw.
            CardNotificationPanel cardPnl = (CardNotificationPanel) listener.target;
            Intrinsics.checkNotNullParameter(cardPnl, "$cardPnl");
            // This is called on every scroll step, even when the panel is already compact, so
            // setSize must tolerate repeated calls.
            cardPnl.setSize(CardSize.COMPACT);
        }

        // super runs afterwards, so the usual scroll callbacks still happen.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollListener(MyPlaceItem listener) {
        scrollListener = listener;
    }
}
