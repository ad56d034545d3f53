/*
 * Builds the Intent for ViewPickupCodeActivity, carrying the ticket wrapper as a Bundle, the
 * showReceipt flag under "spc", and an optional service failure.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import no.calvadex.mobile.activity.ViewPickupCodeActivity;

import app.model.TicketWrapper2;

public final class ViewPickupCodeIntents {

  public static Intent createIntent(
      Context context, TicketWrapper2 pcw, Serializable serviceFailure, boolean showReceipt) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pcw, "pcw");
    Intent result = new Intent(context, ViewPickupCodeActivity.class);
    result.putExtra(TicketWrapper2.Companion.getExtraKey(), pcw.toBundle());
    result.putExtra("spc", showReceipt);
    // The "serviceException" extra is added only when a failure is given, so a receiver finds it
    // absent otherwise.
    if (serviceFailure != null) {
      result.putExtra("serviceException", serviceFailure);
    }
    return result;
  }
}
