/*
 * Takes the next step after a purchase-details request from the ticket view succeeds, with the
 * step chosen by variant. Variant 0 opens the change-zones screen through the fragment's result
 * launcher, but only while the ticket is VALID. Any other variant sets the new purchase's start
 * date from the current ticket and then opens purchase confirmation. Both onSuccess branches cast
 * the response to NewPurchaseDetails and pass it to handleResult.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.DateTimeUtils;
import loading.FragmentRequest;
import app.model.TicketWrapper;
import no.calvadex.mobile.activity.ChangeZonesActivity;
import app.pickup2.NewPurchaseDetails;
import common.InfoPageUiKt;
import support.RuntimeHelpers;
import app.model.status.TicketStatus;

public final class ViewTicketActionCallback extends FragmentRequest {

    public final Context context;
    public final ViewTicketFragment fragment;
    /**
     * Chosen by the caller; 0 means change zones and any other value means purchase confirmation.
     */
    public final int variant;

    public ViewTicketActionCallback(
            Context context, ViewTicketFragment viewTicketFragment,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, int i) {
        // Request code 4048, with no bundle, key or feature flags.
        super(context, viewTicketFragment, errorDialogController, offlineSnackbarController,
                4048, null, null, null, 224);
        this.variant = i;
        this.context = context;
        this.fragment = viewTicketFragment;
    }

    @Override
    public final void onSuccess(Object o) {
        int i = this.variant;
        switch (i) {
            case 0:
                handleResult((NewPurchaseDetails) o);
                return;
            default:
                handleResult((NewPurchaseDetails) o);
                return;
        }
    }

    public final void handleResult(NewPurchaseDetails newPurchaseDetails) {
        int i = this.variant;
        Context context = this.context;
        ViewTicketFragment viewTicketFragment = this.fragment;
        switch (i) {
            case 0:
                RuntimeHelpers.checkNotNullParameter(newPurchaseDetails, "data");
                TicketWrapper ticket = viewTicketFragment.getTicket();
                // The status is checked when the response arrives, so a ticket that is no longer
                // VALID opens nothing.
                if (InfoPageUiKt.getTicketStatus(ticket) == TicketStatus.VALID) {
                    ChangeZonesFragment.Companion.getClass();
                    RuntimeHelpers.checkNotNullParameter(context, "context");
                    RuntimeHelpers.checkNotNullParameter(ticket, "ticket");
                    Intent intent = new Intent(context, ChangeZonesActivity.class);
                    // The ticket and the purchase details go in as bundles, under keys taken from
                    // their own types.
                    intent.putExtra(TicketWrapper.TICKET_ORDER.key(), ticket.toBundle());
                    intent.putExtra(NewPurchaseDetails.CATEGORY_ID.getBundleKey(), newPurchaseDetails.toBundle());
                    // Started through the fragment's launcher rather than startActivity, with null
                    // as the second argument.
                    viewTicketFragment.changeZonesResultLauncher.launch(intent, null);
                    return;
                }
                return;
            default:
                RuntimeHelpers.checkNotNullParameter(newPurchaseDetails, "data");
                TicketStatus ticketStatus = InfoPageUiKt.getTicketStatus(viewTicketFragment.getTicket());
                // Cancelled or reconstructed tickets start the new purchase at their purchase
                // time; any other status starts it at the old ticket's expiry. For example, a
                // ticket expiring at 18:00 gives a start of 18:00.
                newPurchaseDetails.currentStartDate = (ticketStatus == TicketStatus.CANCELLED || ticketStatus == TicketStatus.RECONSTRUCTED) ? DateTimeUtils.fromEpochMillis(viewTicketFragment.getTicket().getPurchaseMillis()) : DateTimeUtils.fromEpochMillis(viewTicketFragment.getTicket().getExpiryMillis());
                ConfirmPurchaseFragment.Companion.getClass();
                // The confirmation intent carries the details after their start date has been
                // changed.
                viewTicketFragment.startActivity(ConfirmPurchaseIntents.createIntent(context, newPurchaseDetails));
                return;
        }
    }
}
