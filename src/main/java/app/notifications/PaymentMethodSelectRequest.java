package app.notifications;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.Authentication;
import app.ticket2.PaymentMethodData;
import handler.RequestResultHandler;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.view.module.ElementButton;
import payment.PaymentMethod;

/**
 * The method picked after signing in from the saved-cards section (type 10 of the R8-merged
 * no.calvadex.mobile.activity.fragment.FragmentResultHandler, moved here with its constructor and
 * case body): the first available offered method goes to the payment controller.
 */
public final class PaymentMethodSelectRequest extends RequestResultHandler {
   public final Object first;
   public final Object second;

   /**
    * Type 10: first is the agreement handler and second the Authentication used when selecting a
    * method.
    */
   public PaymentMethodSelectRequest(Context context, PaymentAgreementFragmentHandler handler, Authentication authentication, BaseScreenFragment screen, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, screen, dialogController, snackbarController, 4034, null, null, null, 224);
      this.first = handler;
      this.second = authentication;
   }

   @Override
   public final void onSuccess(Object data) {
      this.handleList((List)data);
   }

      // Type 10: only available methods are kept and the first one is selected; with none
      // available a null method is passed.
   public final void handleList(List list) {
         Intrinsics.checkNotNullParameter(list, "data");
         ArrayList availableMethods = new ArrayList<>();
         Iterator iterator = list.iterator();
         while(iterator.hasNext()) {
            Object item = iterator.next();
            if(((PaymentMethod)item).isAvailable(this.context)) {
               availableMethods.add(item);
            }
         }

         PaymentAgreementFragmentHandler handler = (PaymentAgreementFragmentHandler)this.first;
         ElementButton primaryButton = (ElementButton)handler.primaryButton.getValue();
         if(primaryButton != null) {
            // Shows progress on the primary button while the selection runs.
            primaryButton.setInProgress(true);
         }

         PaymentMethodData methodData = new PaymentMethodData((PaymentMethod)kotlin.collections.CollectionsKt.firstOrNull(availableMethods), (Authentication)this.second, null, handler.traceId, 4);
         handler.paymentController.selectPaymentMethod(methodData);
         return;
   }
}
