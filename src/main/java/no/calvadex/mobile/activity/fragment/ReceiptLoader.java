/*
 * Remote request for ViewPickupCodeFragment with two roles chosen by kind. Kind 0 gets a Unit
 * result: if the fragment can navigate back, it shows the receipt_sent_singular text in a snackbar
 * and logs it, and its server errors go to the fragment's own handleSystemException. Any other
 * kind gets a TicketWrapper2, stores it on the fragment and redraws.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.ServerException;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.util.AppGlobals;
import loading.FragmentRemoteRequest;
import app.service.Logger2;
import app.model.TicketWrapper2;
import common.InfoPageUiKt;
import notifications.SnackbarFactory;

public final class ReceiptLoader extends FragmentRemoteRequest {

  public final int kind;
  public final ViewPickupCodeFragment fragment;

  public ReceiptLoader(
      Context context,
      ViewPickupCodeFragment fragment,
      ErrorDialogController dialogController,
      OfflineSnackbarController offlineSnackbarController,
      Bundle bundle,
      int i) {
    // The request code passed up is 4053 for kind 1 and 4007 for every other kind, kind 0
    // included.
    super(
        context,
        fragment,
        dialogController,
        offlineSnackbarController,
        i != 1 ? 4007 : 4053,
        bundle,
        null,
        null,
        192);
    this.kind = i;
    this.fragment = fragment;
  }

  @Override
  public final void onServerError(ServerException e) {
    // Only kind 0 bypasses the base class's server-error handling.
    if (this.kind != 0) {
      super.onServerError(e);
    } else {
      fragment.handleSystemException(e);
    }
  }

  @Override
  public final void onSuccess(Object obj) {
    ViewPickupCodeFragment fragment = this.fragment;
    switch (this.kind) {
      case 0:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "data");
        // The snackbar and the log entry happen only when tryNavigateBack returns true; otherwise
        // a success shows nothing.
        if (InfoPageUiKt.tryNavigateBack(fragment)) {
          CharSequence text = fragment.getText(R.string.receipt_sent_singular);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
          com.google.android.material.snackbar.Snackbar snackBar = SnackbarFactory.make(text, fragment, 0);
          if (snackBar != null) {
            snackBar.show();
          }
          Logger2 logger = AppGlobals.LOGGER;
          String tag = ViewPickupCodeFragment.TAG;
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tag, "access$getTAG$cp(...)");
          Logger2.log(tag, "Receipt sent on email", true);
        }
        return;
      default:
        TicketWrapper2 ticketWrapper = (TicketWrapper2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ticketWrapper, "data");
        // The wrapper is stored first, so redraw runs after the fragment already holds it.
        fragment.setPcw(ticketWrapper);
        fragment.redraw();
        return;
    }
  }
}
