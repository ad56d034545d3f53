package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout purchase_details_view (PurchaseDetailsView's card), in view binding's form. */
public final class PurchaseDetailsBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout detailsGroup;
    public final TextView paymentText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView purchasedText;
    public final Button sideView;
    public final Button toggleView;
    public final TextView ticketIdView;
    public final TextView mainView;

    public PurchaseDetailsBinding(View rootView, LinearLayout detailsGroup, TextView paymentText, TextView priceText,
            TextView titleText, TextView purchasedText, Button sideView, Button toggleView, TextView ticketIdView,
            TextView mainView) {
        this.rootView = rootView;
        this.detailsGroup = detailsGroup;
        this.paymentText = paymentText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.purchasedText = purchasedText;
        this.sideView = sideView;
        this.toggleView = toggleView;
        this.ticketIdView = ticketIdView;
        this.mainView = mainView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
