package app.notifications;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;

import app.countdown.RowPlacement;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.ReplacementPaymentRef;
import graphics.KeyUtils;
import handler.RequestResultHandler;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.view.module.ElementButton;
import no.fylkestrafikk.tromsbillett.R;

/**
 * The saved cards of the settings screen (type 9 of the R8-merged
 * no.calvadex.mobile.activity.fragment.FragmentResultHandler, moved here with its constructor and
 * case body): each saved reference becomes a row button with its menu (rename, delete, replace).
 */
public final class PaymentRefListRequest extends RequestResultHandler {
   public final Object first;
   public final Object second;

   /**
    * Type 9: lists saved payment references; request code 4015.
    */
   public PaymentRefListRequest(Context context, PaymentAgreementFragmentHandler handler, BaseScreenFragment screen, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, screen, dialogController, snackbarController, 4015, null, null, null, 224);
      this.first = context;
      this.second = handler;
   }

   @Override
   public final void onSuccess(Object data) {
      this.handleList((List)data);
   }

   public final void handleList(List list) {
         Intrinsics.checkNotNullParameter(list, "data");
         PaymentAgreementFragmentHandler handler = (PaymentAgreementFragmentHandler)this.second;
         ViewGroup container = (LinearLayout)handler.secondaryButton.getValue();
         if(container != null) {
            // Old rows are cleared first so a repeated result does not add duplicate buttons.
            container.removeAllViews();
         }

         // When references follow, the primary button becomes the bottom row of the group; with an
         // empty list it keeps its placement.
         if(!list.isEmpty()) {
            ElementButton primaryButton = (ElementButton)handler.primaryButton.getValue();
            if(primaryButton != null) {
               primaryButton.applyRowPlacement(RowPlacement.BOTTOM);
            }
         }

         Context context = (Context)this.first;
         Iterator iterator = list.iterator();
         int index = 0;
         while(iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Guards against the index wrapping negative on an extremely long list.
            if(index < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
               throw null;
            }

            ReplacementPaymentRef paymentRef = (ReplacementPaymentRef)item;
            ViewGroup rowContainer = (LinearLayout)handler.secondaryButton.getValue();
            if(rowContainer != null) {
               ElementButton button = new ElementButton(context);
               button.setRightIcon(KeyUtils.getDrawable(R.drawable.ic_overflow_dots, context));
               // Tag combines payment type key and reference, for example "card - 1234", to
               // identify the row.
               button.setTag(paymentRef.paymentType.getKey() + " - " + paymentRef.reference);
               button.setLabel(paymentRef.getLabel(context));
               button.setSubLabel(paymentRef.getSubLabel(context));
               button.setOnClickListener(new PaymentReferenceMenuClickListener(paymentRef, handler, context));
               button.setLeftLargeColouredIcon(compat.DrawableLoader.getDrawable(context, paymentRef.getIconRes()));
               // The first reference becomes the top row and the rest centre rows, so together
               // with the primary button they form one grouped block.
               if(index == 0) {
                  button.applyRowPlacement(RowPlacement.TOP);
               } else {
                  button.applyRowPlacement(RowPlacement.CENTER);
               }

               rowContainer.addView(button);
            }

            index = nextIndex;
         }

         return;
   }
}
