/*
 * Click handler for a saved payment reference row that opens a popup menu anchored on the row's
 * right icon. The rename item is shown only when the ref's method needs setup, and the replace
 * item only when the method is pending; replace is titled with the method's own replace text. Item
 * choices go to a PaymentMenuItemClickListener that gets this listener, its ref and the clicked
 * row.
 */
package app.notifications;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.module.ElementButton;
import no.calvadex.mobile.view.shimmer.ShimmerImageView;

import agreement.PaymentRef;

import payment.PaymentMethod;

import util.Checks;

public final class PaymentReferenceMenuClickListener implements View.OnClickListener {

    public final PaymentRef paymentRef;
    public final PaymentAgreementFragmentHandler controller;
    public final Context context;

    public PaymentReferenceMenuClickListener(PaymentRef paymentRef, PaymentAgreementFragmentHandler paymentAgreementFragmentHandler, Context context) {
        this.paymentRef = paymentRef;
        this.controller = paymentAgreementFragmentHandler;
        this.context = context;
    }

    /** A row of the saved-cards list: its card is a PaymentRef (ItemCreator type 22 and fromJson build one). */
    public PaymentReferenceMenuClickListener(app.ticket2.ReplacementPaymentRef paymentRef, PaymentAgreementFragmentHandler paymentAgreementFragmentHandler, Context context) {
        this((PaymentRef) paymentRef, paymentAgreementFragmentHandler, context);
    }

    @Override
    public final void onClick(View view) {
        Checks.checkNotNullParameter(view, "v");
        // Clicks from any view other than an ElementButton are ignored, because the menu is
        // anchored on the button's icon and the replace item sets the button's progress.
        ElementButton elementButton = view instanceof ElementButton ? (ElementButton) view : null;
        if (elementButton == null) {
            return;
        }
        ShimmerImageView shimmerImageView = (ShimmerImageView) elementButton.findViewById(R.id.right_icon);
        PopupMenu popupMenu = new PopupMenu(((ElementButton) view).getContext(), shimmerImageView);
        popupMenu.getMenuInflater().inflate(R.menu.payment_reference_menu, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        Checks.checkNotNullExpressionValue(menu, "getMenu(...)");
        MenuItem findItem = menu.findItem(R.id.menu_rename);
        PaymentRef paymentRef = this.paymentRef;
        findItem.setVisible(paymentRef.method.requiresSetup());
        PaymentMethod paymentMethod = paymentRef.method;
        menu.findItem(R.id.menu_replace).setVisible(paymentMethod.isPending());
        MenuItem findItem2 = menu.findItem(R.id.menu_replace);
        PaymentAgreementFragmentHandler paymentAgreementFragmentHandler = this.controller;
        // The fragment's activity is passed through Checks.checkNotNullExpressionValue before the
        // menu shows, so this path expects an attached fragment.
        FragmentActivity activity = paymentAgreementFragmentHandler.fragment.getActivity();
        Checks.checkNotNullExpressionValue(activity, "getActivity(...)");
        findItem2.setTitle(paymentMethod.getReplaceInfo(paymentAgreementFragmentHandler.fragment));
        popupMenu.show();
        // The item listener is set right after show; choices come from user taps, so it is in
        // place before any of them can arrive.
        popupMenu.setOnMenuItemClickListener(new PaymentMenuItemClickListener(paymentRef, paymentAgreementFragmentHandler, this, elementButton));
    }
}
