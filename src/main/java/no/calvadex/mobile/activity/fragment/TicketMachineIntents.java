/*
 * Builds the intent that opens the ticket machine screen for a purchase.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import app.pickup2.NewPurchaseDetails;
import no.calvadex.mobile.activity.TicketMachineActivity;

public final class TicketMachineIntents {

    /**
     * Both arguments must be non-null; the purchase goes in as its toParcelable form under the key
     * from CATEGORY_ID, and the single-ticket flag under ep.
     */
    public static Intent createTicketMachineIntent(
            Context context, NewPurchaseDetails purchaseRequest, boolean isSingleTicket) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseRequest, "purchaseRequest");

        Intent intent = new Intent(context, TicketMachineActivity.class);
        intent.putExtra(NewPurchaseDetails.CATEGORY_ID.getBundleKey(), purchaseRequest.toParcelable());
        intent.putExtra("ep", isSingleTicket);

        return intent;
    }
}
