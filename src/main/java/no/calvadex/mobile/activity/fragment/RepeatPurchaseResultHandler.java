package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import handler.RequestResultHandler;

/**
 * FragmentResultHandler's type 7 constructor (the pickup-code screen's "buy again"), moved from
 * FragmentResultHandler.set-aside.txt; its success case opens ConfirmPurchaseIntents (J12, listed)
 * and stays there. Until the buying chain is in, the request answers with an error, which the
 * base handler shows. ViewPickupCodeFragment imports it under the hub's name.
 */
public final class RepeatPurchaseResultHandler extends RequestResultHandler {
   public final Object first;
   public final Object second;

   public RepeatPurchaseResultHandler(Context context, ViewPickupCodeFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 4048, null, null, null, 224);
      this.first = context;
      this.second = fragment;
   }

   @Override
   public final void onSuccess(Object data) {
   }
}
