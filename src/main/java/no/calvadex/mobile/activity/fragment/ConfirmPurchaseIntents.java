/*
 * Builds the Intent that opens ConfirmPurchaseActivity, carrying the purchase details as a Bundle
 * under the extra key that NewPurchaseDetails supplies.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import app.pickup2.NewPurchaseDetails;
import no.calvadex.mobile.activity.ConfirmPurchaseActivity;

public final class ConfirmPurchaseIntents {

  public static Intent createIntent(Context context, NewPurchaseDetails newPurchaseDetails) {
    // A null context or null details throws here, before any Intent is created.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPurchaseDetails, "newPurchaseDetails");
    Intent intent = new Intent(context, ConfirmPurchaseActivity.class);
    intent.putExtra(
        NewPurchaseDetails.Companion.getExtraKey(), newPurchaseDetails.toBundle()
    );
    return intent;
  }
}
