package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.service.Logger2;
import app.ticket2.FadeAnimator;
import handler.RequestResultHandler;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import no.fylkestrafikk.tromsbillett.R;
import views.ViewHelper;

/**
 * FragmentResultHandler's type 2 (moved here whole, see left-out.md): the expired-purchases list's
 * receipts-sent request. Its progress shows the spinner text; on success a "receipt(s) sent"
 * snackbar shows and selection mode ends.
 */
public final class ReceiptsSentHandler extends RequestResultHandler {
   public final Object first;
   public final Object second;

   /**
    * Type 2: first is the fragment and second the receipt list, unlike most types.
    */
   public ReceiptsSentHandler(Context context, ListInvalidPurchasesFragment fragment, String s, ArrayList list, ErrorDialogController dialogController, OfflineSnackbarController snackbarController, Bundle bundle) {
      super(context, fragment, dialogController, snackbarController, 4007, bundle, s, null, 128);
      this.first = fragment;
      this.second = list;
   }

   @Override
   public final void onSuccess(Object data) {
         this.handleCompleted((Unit)data);
   }

   public final void handleCompleted(Unit unit) {
         Intrinsics.checkNotNullParameter(unit, "data");
         // Picks singular text for exactly one receipt and plural otherwise, including zero.
         int messageRes = ((List)this.second).size() == 1 ? R.string.receipt_sent_singular : R.string.receipt_sent_plural;
         ListInvalidPurchasesFragment fragment = (ListInvalidPurchasesFragment)this.first;
         FadeAnimator fragmentSnackbar = fragment.getFragmentSnackbar();
         CharSequence text = fragment.getText(messageRes);
         Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
         Snackbar snackbar = ViewHelper.makeSnackbar(text, fragment, 0);
         if(snackbar != null) {
            snackbar.show();
         }

         // The snackbar is handed to the fade animator even when null.
         fragmentSnackbar.setTarget(snackbar);
         String tag = ListInvalidPurchasesFragment.TAG;
         Intrinsics.checkNotNullExpressionValue(tag, "access$getTAG$cp(...)");
         Logger2.log(tag, "Receipts sent on email", true);
         // Leaves selection mode once the receipts are sent.
         fragment.disableCAB();
         return;
   }
}
