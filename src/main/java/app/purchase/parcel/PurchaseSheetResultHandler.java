package app.purchase.parcel;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.pickup2.NewPurchaseDetails;
import app.pickup2.ParcelablePurchaseRequest;
import handler.RequestResultHandler;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.activity.fragment.TicketMachineIntents;

/**
 * FragmentResultHandler's type 11 (moved here, see left-out.md): the purchase sheet's check of a
 * new purchase request. While it runs the sheet is expanded; the purchase details it gets open
 * the ticket machine and close the sheet.
 */
public final class PurchaseSheetResultHandler extends RequestResultHandler {
   public final Object first;
   public final Object second;

   /**
    * Type 11: purchase sheet; the parcelable request goes to the base handler.
    */
   public PurchaseSheetResultHandler(Context context, BasePurchaseSheetFragment sheet, ParcelablePurchaseRequest purchaseRequest, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, sheet, dialogController, snackbarController, 4077, purchaseRequest, null, null, 192);
      this.first = context;
      this.second = sheet;
   }

   @Override
   public final void onProgressShown() {
         BottomSheetBehavior behavior = ((BasePurchaseSheetFragment)this.second).getBehavior();
         // The behavior can be null before the sheet is laid out; then only the base progress is
         // shown.
         if(behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
         }

         super.onProgressShown();
         return;
   }

   @Override
   public final void onSuccess(Object data) {
         this.handlePurchaseDetails((NewPurchaseDetails)data);
         return;
   }

   /**
    * Opens the next screen for purchase details; the target depends on the type.
    */
   public final void handlePurchaseDetails(NewPurchaseDetails details) {
         Intrinsics.checkNotNullParameter(details, "data");
         // Types 11: the sheet opens the ticket machine and then closes; state loss is allowed
         // because this can run after the state is saved.
         BasePurchaseSheetFragment sheet = (BasePurchaseSheetFragment)this.second;
         Context context = (Context)this.first;
         Intent intent = TicketMachineIntents.createTicketMachineIntent(context, details, false);
         sheet.startActivity(intent);
         sheet.dismissAllowingStateLoss();
         return;
   }
}
