package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

// SET ASIDE #1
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
 * One task type serving four screens, chosen by mode: 0 confirm purchase, 1 payment notification
 * settings, 2 ticket notification settings, 3 amount threshold. The meaning of host, target and
 * view depends on mode, so every cast below must match the constructor that set it.
 */
public final class FragmentUpdateTask extends BundleFragmentRequest {
    public final int mode;
    public final Object host;
    public final Object target;
    public final LinearLayout view;

    // SET ASIDE #2

    @Override
    public final void showOfflineSnackbar() {
        // Modes 1 and 2 replace the options with an offline card before showing the snackbar.
        // Modes 0 and 3 keep the superclass behaviour.
        int mode = this.mode;
        Object host = this.host;
        Object target = this.target;
        switch (mode) {
            case 1:
                ((MinutesChoiceView) target).setOfflinePanel(new OfflineCard(((PaymentNotificationSettingsFragment) host).getActivity()));
                OfflineSnackbarController offlineSnackbarController = ((PaymentNotificationSettingsFragment) host).offlineSnackbarController;
                // The controller is a late-initialised property. Reaching here before it is set
                // throws rather than skipping the snackbar silently.
                if (offlineSnackbarController != null) {
                    // This code matches the one given to the superclass by the mode 1 constructor.
                    offlineSnackbarController.showSnackbar(4090, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("offlineSnackbarController");
                    throw null;
                }
            case 2:
                ((MinutesChoiceView) target).setOfflinePanel(new OfflineCard(((TicketNotificationSettingsFragment) host).getActivity()));
                OfflineSnackbarController offlineSnackbarController2 = ((TicketNotificationSettingsFragment) host).offlineSnackbarController;
                if (offlineSnackbarController2 != null) {
                    // This code matches the one given to the superclass by the mode 2 constructor.
                    offlineSnackbarController2.showSnackbar(4092, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("offlineSnackbarController");
                    throw null;
                }
            default:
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
            // SET ASIDE #3
            case 1:
                // Modes 1 and 2 both delegate to resetOptions, which branches on mode again.
                resetOptions((Unit) data);
                return;
            case 2:
                resetOptions((Unit) data);
                return;
            default:
                // SET ASIDE #4
                return;
        }
    }

    /**
     * Clears the choice view and the container, then nulls the cached options so that getOptions
     * rebuilds them. Any mode other than 1 is treated as the ticket fragment, including modes 0
     * and 3, where the casts would fail.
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
                // Without clearing the cache first, getOptions could return the stale list.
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

    /**
     * Mode 1: host is the payment notification fragment, target the choice view, view the
     * container.
     */
    public FragmentUpdateTask(Context context, PaymentNotificationSettingsFragment paymentNotificationSettingsFragment, MinutesChoiceView minutesChoiceView, LinearLayout linearLayout, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, paymentNotificationSettingsFragment, errorDialogController, offlineSnackbarController, minutesChoiceView, 4090, null, 192);
        this.mode = 1;
        this.host = paymentNotificationSettingsFragment;
        this.target = minutesChoiceView;
        this.view = linearLayout;
    }

    // SET ASIDE #5

    /**
     * Mode 2: same layout as mode 1, but for the ticket notification fragment.
     */
    public FragmentUpdateTask(Context context, TicketNotificationSettingsFragment ticketNotificationSettingsFragment, MinutesChoiceView minutesChoiceView, LinearLayout linearLayout, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, ticketNotificationSettingsFragment, errorDialogController, offlineSnackbarController, minutesChoiceView, 4092, null, 192);
        this.mode = 2;
        this.host = ticketNotificationSettingsFragment;
        this.target = minutesChoiceView;
        this.view = linearLayout;
    }
}
