/*
 * Holds the ticket screen's panels, its scroll view and its frame. bind leaves all lookup to a new
 * ViewTicketBinder and returns whatever binding that produces, while getRoot answers with the
 * NestedScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.activity.fragment.ViewTicketBinder;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.PurchaseDetailsView;
import no.calvadex.mobile.view.module.TicketCardPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

/** View binding of layout view_ticket_fragment (the ticket screen), in view binding's generated form. */
public final class ViewTicketFragmentBinding implements ViewBinding {
    public final CardNotificationPanel cardNotificationPanel;
    public final LinearLayout contentContainer;
    public final FrameLayout layoutRoot;
    public final PurchaseDetailsView purchaseDetailsView;
    public final RealtimeFavoritesView realtimeFavoritesView;
    public final NestedScrollView scrollViewExt;
    public final TicketCardPanel ticketCardPanel;

    /**
     * The views are assigned as given with no null checks. Because the constructor is public,
     * callers can also build the binding from views they found themselves.
     */
    public ViewTicketFragmentBinding(CardNotificationPanel cardNotificationPanel, LinearLayout contentContainer,
            FrameLayout layoutRoot, PurchaseDetailsView purchaseDetailsView, RealtimeFavoritesView realtimeFavoritesView,
            NestedScrollView scrollViewExt, TicketCardPanel ticketCardPanel) {
        this.cardNotificationPanel = cardNotificationPanel;
        this.contentContainer = contentContainer;
        this.layoutRoot = layoutRoot;
        this.purchaseDetailsView = purchaseDetailsView;
        this.realtimeFavoritesView = realtimeFavoritesView;
        this.scrollViewExt = scrollViewExt;
        this.ticketCardPanel = ticketCardPanel;
    }

    /**
     * The root reported to view binding is the scroll view, not the field named layoutRoot, so
     * code that needs the outer frame must use that field.
     */
    @Override
    public NestedScrollView getRoot() {
        return scrollViewExt;
    }

    public static ViewTicketFragmentBinding bind(View rootView) {
        return new ViewTicketBinder().invoke(rootView);
    }
}
