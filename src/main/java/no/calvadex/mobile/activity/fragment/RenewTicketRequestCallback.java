/*
 * Handles the result of a data request made while renewing a ticket. On success, the returned
 * purchase details get a start time and the confirm-purchase screen opens in a fresh task.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import checks.RuntimeChecks;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import loading.DataRequest;
import app.model.TicketWrapper;
import app.pickup2.NewPurchaseDetails;
import app.ticket2.DateTimeUtils;

public final class RenewTicketRequestCallback extends DataRequest {
    public final Context context;
    public final FragmentActivity activity;
    public final TicketWrapper provider;
    public final RenewTicketFragment fragment;

    public RenewTicketRequestCallback(Context context, RenewTicketFragment fragment, Bundle bundle, TicketWrapper ticketWrapper, FragmentActivity fragmentActivity, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, fragment, errorDialogController, offlineSnackbarController, 4048, bundle, null, null, 192);
        this.context = context;
        this.fragment = fragment;
        this.provider = ticketWrapper;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onSuccess(Object object) {
        NewPurchaseDetails details = (NewPurchaseDetails) object;
        RuntimeChecks.checkParameter(details, "data");
        // The new purchase starts at the current ticket's expiry time, so the renewal begins where
        // the old ticket ends.
        details.setChosenValidFrom(DateTimeUtils.fromMillis(this.provider.getExpiryMillis()));
        Context context = this.context;
        Intent intent = ConfirmPurchaseIntents.createIntent(context, details);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the confirm screen
        // replaces the existing back stack.
        intent.addFlags(268468224);
        // Passing 0 for both animations asks for no transition animation.
        this.activity.overridePendingTransition(0, 0);
        this.fragment.startActivity(intent);
    }
}
