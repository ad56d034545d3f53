/*
 * Handles loaded data for four screens, using a mode that is set by the constructor chosen. Mode 0
 * sorts a list of payment results, stores the first as the purchase's payment method and refreshes
 * the confirm screen. Modes 1 and 2 clear and reload the notification minute options on the
 * payment or ticket settings screen, and mode 3 writes a formatted amount limit into a button's
 * sub-label. When offline, modes 1 and 2 show an offline panel plus their own snackbar, while
 * modes 0 and 3 use the parent's snackbar.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import app.notifications.PasswordSettingsSection;
import app.ticket2.PaymentLimit;
import preferences.PreferenceUtils;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import app.layout.SortKeyComparator;
import graphics.KeyUtils;
import app.payment3.PaymentResult;
import common.InfoPageUiKt;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import kotlin.Unit;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.module.ElementButton;
import app.loading.BundleFragmentRequest;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.MinutesChoiceView;
import app.ticket.OfflineCard;

/**
 * The Object fields hold different types in each mode, so every branch casts them, and only the
 * constructor used decides which casts hold.
 */
public final class FragmentUpdateTask extends BundleFragmentRequest {
    /**
     * Set to 0 by the confirm-purchase constructor, 1 for payment notifications, 2 for ticket
     * notifications and 3 for the limit button.
     */
    public final int mode;
    public final Object host;
    public final Object target;
    /**
     * An ElementButton in modes 0 and 3, and a plain LinearLayout holding the options rows in
     * modes 1 and 2.
     */
    public final LinearLayout view;

    public FragmentUpdateTask(Context context, ConfirmPurchaseFragment paymentMethodPickerFragment, ElementButton elementButton, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        // The fifth argument is null here, while the other constructors pass a view in that
        // position.
        super(context, paymentMethodPickerFragment, errorDialogController, offlineSnackbarController, null, 4020, null, 192);
        this.mode = 0;
        // In mode 0 the host is only the context, used later to load the payment icon.
        this.host = context;
        this.target = paymentMethodPickerFragment;
        this.view = elementButton;
    }


    @Override
    public final void showOfflineSnackbar() {
        int mode = this.mode;
        Object host = this.host;
        Object target = this.target;
        switch (mode) {
            case 1:
                ((MinutesChoiceView) target).setOfflinePanel(new OfflineCard(((PaymentNotificationSettingsFragment) host).getActivity()));
                OfflineSnackbarController offlineSnackbarController = ((PaymentNotificationSettingsFragment) host).offlineSnackbarController;
                if (offlineSnackbarController != null) {
                    offlineSnackbarController.showSnackbar(4090, null);
                    return;
                } else {
                    // offlineSnackbarController is a late-initialised property and throws if it is
                    // read before being set.
                    Intrinsics.throwUninitializedPropertyAccessException("offlineSnackbarController");
                    throw null;
                }
            case 2:
                ((MinutesChoiceView) target).setOfflinePanel(new OfflineCard(((TicketNotificationSettingsFragment) host).getActivity()));
                OfflineSnackbarController offlineSnackbarController2 = ((TicketNotificationSettingsFragment) host).offlineSnackbarController;
                if (offlineSnackbarController2 != null) {
                    offlineSnackbarController2.showSnackbar(4092, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("offlineSnackbarController");
                    throw null;
                }
            default:
                // Modes 0 and 3 keep the parent's offline behaviour.
                super.showOfflineSnackbar();
                return;
        }
    }

    @Override
    public final void bindData(Object data) {
        int mode = this.mode;
        LinearLayout layout = this.view;
        Object host = this.host;
        Object target = this.target;
        switch (mode) {
            case 0:
                List list = (List) data;
                Intrinsics.checkNotNullParameter(list, "data");
                ConfirmPurchaseFragment confirmPurchaseFragment = (ConfirmPurchaseFragment) target;
                // Results that arrive after the fragment is no longer ready are dropped, including
                // the progress reset.
                if (InfoPageUiKt.isFragmentReady(confirmPurchaseFragment)) {
                    ElementButton elementButton = (ElementButton) layout;
                    elementButton.setInProgress(false);
                    // The list is sorted and its first element becomes the selected method; an
                    // empty list gives null.
                    confirmPurchaseFragment.getViewModel().purchaseInfo.methodOfPayment = (PaymentResult) CollectionUtils.firstOrNull(CollectionsKt.sortedWith(list, new SortKeyComparator(14)));
                    PaymentResult selectedPaymentMethod = confirmPurchaseFragment.getViewModel().purchaseInfo.methodOfPayment;
                    // With no method the icon is left unchanged, but the view is still refreshed.
                    if (selectedPaymentMethod != null) {
                        elementButton.setLeftLargeColouredIcon(KeyUtils.getDrawable(selectedPaymentMethod.iconRes(), (Context) host));
                    }
                    confirmPurchaseFragment.refreshView();
                    return;
                }
                return;
            case 1:
                // Both notification modes go through resetOptions, which switches on the mode
                // again.
                resetOptions((Unit) data);
                return;
            case 2:
                resetOptions((Unit) data);
                return;
            default:
                PaymentLimit threshold = (PaymentLimit) data;
                Intrinsics.checkNotNullParameter(threshold, "data");
                ((ElementButton) layout).setSubLabel(((PasswordSettingsSection) target).fragment.requireContext().getString(R.string.on_all_amount_above, new Object[]{PreferenceUtils.formatPrice(threshold.userLimit * 100, (Context) host)}));
                return;
        }
    }

    /**
     * Called from bindData in modes 1 and 2 only; mode 2 takes the default branch.
     */
    public final void resetOptions(Unit unit) {
        int mode = this.mode;
        ViewGroup viewGroup = this.view;
        Object host = this.host;
        Object target = this.target;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(unit, "data");
                ((MinutesChoiceView) target).clearOptions();
                viewGroup.removeAllViews();
                PaymentNotificationSettingsFragment paymentNotificationSettingsFragment = (PaymentNotificationSettingsFragment) host;
                // Setting options to null first drops the previous list before getOptions runs.
                paymentNotificationSettingsFragment.options = null;
                paymentNotificationSettingsFragment.getOptions();
                return;
            default:
                Intrinsics.checkNotNullParameter(unit, "data");
                ((MinutesChoiceView) target).clearOptions();
                viewGroup.removeAllViews();
                TicketNotificationSettingsFragment ticketNotificationSettingsFragment = (TicketNotificationSettingsFragment) host;
                ticketNotificationSettingsFragment.options = null;
                ticketNotificationSettingsFragment.getOptions();
                return;
        }
    }

    public FragmentUpdateTask(Context context, PaymentNotificationSettingsFragment paymentNotificationSettingsFragment, MinutesChoiceView minutesChoiceView, LinearLayout linearLayout, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        // The same code, 4090, is also passed to the snackbar in mode 1.
        super(context, paymentNotificationSettingsFragment, errorDialogController, offlineSnackbarController, minutesChoiceView, 4090, null, 192);
        this.mode = 1;
        this.host = paymentNotificationSettingsFragment;
        this.target = minutesChoiceView;
        this.view = linearLayout;
    }


    public FragmentUpdateTask(Context context, ElementButton elementButton, PasswordSettingsSection screenHost, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        // The fragment passed up is baseScreenFragment, while host holds only the context.
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, elementButton, 4093, null, 192);
        this.mode = 3;
        this.host = context;
        this.view = elementButton;
        this.target = screenHost;
    }

    public FragmentUpdateTask(Context context, TicketNotificationSettingsFragment ticketNotificationSettingsFragment, MinutesChoiceView minutesChoiceView, LinearLayout linearLayout, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, ticketNotificationSettingsFragment, errorDialogController, offlineSnackbarController, minutesChoiceView, 4092, null, 192);
        this.mode = 2;
        this.host = ticketNotificationSettingsFragment;
        this.target = minutesChoiceView;
        this.view = linearLayout;
    }
}
