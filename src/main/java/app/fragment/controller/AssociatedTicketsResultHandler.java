package app.fragment.controller;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.dialog.BaseInputDialog;
import app.dialog.DialogText;
import app.dialog.LinkMessageDialogFragment;
import app.model.TicketWrapper;
import app.payment2.TicketService;
import app.pickup2.NewPurchaseDetails;
import app.tickets.AssociatedTicketsBundle;
import app.tickets.NewAssociatedTicket;
import common.InfoPageUiKt;
import handler.RequestResultHandler;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.fylkestrafikk.tromsbillett.R;

/**
 * FragmentResultHandler's type 8 (the ticket machine's zones for an extension ticket), moved from
 * FragmentResultHandler.set-aside.txt: constructor and onSuccess case 8. Dialog names mended to the
 * tree's (TicketService.confirmDialog/infoDialog, the controller's ErrorDialogController, the
 * ticket row's ticketId). PurchaseResultController imports it under the hub's name; whoever brings
 * the hub's type 8 back deletes this class.
 */
public final class AssociatedTicketsResultHandler extends RequestResultHandler {
   public final Object first;
   public final Object second;

   public AssociatedTicketsResultHandler(Context context, PurchaseResultController controller, FragmentControllerBase base, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, base, dialogController, snackbarController, 4050, null, null, null, 224);
      this.first = context;
      this.second = controller;
   }

   @Override
   public final void onSuccess(Object data) {
      // Type 8: decides, from which tickets already cover the zone, whether to offer an additional
      // ticket, warn, or continue.
      {
         AssociatedTicketsBundle ticketsBundle = (AssociatedTicketsBundle)data;
         Intrinsics.checkNotNullParameter(ticketsBundle, "data");
         PurchaseResultController controller = (PurchaseResultController)this.second;
         if(InfoPageUiKt.isFragmentReady(controller.fragment)) {
            NewPurchaseDetails purchaseDetails = controller.purchaseDetails;
            // This result is only valid for a purchase that carries an associated ticket; anything
            // else is a programming error.
            if(!purchaseDetails.hasAssociatedTicket()) {
               throw new IllegalStateException("Check failed.");
            }

            boolean empty = ticketsBundle.associatedTickets.isEmpty();
            ErrorDialogController dialogController = controller.dialogController;
            // No ticket can be associated: offer to buy a new ticket instead. Processing still
            // continues below with the ticket id checks.
            if(empty) {
               if(TicketService.findMessageDialog(dialogController.getParentManager()) == null) {
                  Context context = (Context)this.first;
                  String title = context.getString(R.string.dialog_info_title);
                  Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                  String text = context.getString(R.string.dialog_additionalTicket_noTicketsCanBeAssociated_text);
                  Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                  String positive = context.getString(R.string.buy_new_ticket);
                  Intrinsics.checkNotNullExpressionValue(positive, "getString(...)");
                  String negative = context.getString(R.string.back);
                  BaseInputDialog dialog = TicketService.confirmDialog(new DialogText(title, text, positive, negative));
                  Fragment target = dialogController.fragment;
                  Intrinsics.checkNotNullExpressionValue(target, "getFragment(...)");
                  dialog.showWithTarget(target, 3018);
               }
            }

            ArrayList ticketIds = ticketsBundle.ticketIds;
            // No covering tickets, so the purchase can go ahead directly.
            if(ticketIds.size() == 0) {
               controller.handleReturnPackage(ticketsBundle);
            } else if(purchaseDetails.hasAssociatedTicket()) {
               NewAssociatedTicket associatedTicket = purchaseDetails.getNewAssociatedTicket();
               TicketWrapper sourceTicket;
               Long sourceId;
               // The source ticket id is null when there is no ticket being extended; contains
               // then looks for a null id.
               if(associatedTicket != null && (sourceTicket = associatedTicket.sourceTicketToExtend) != null) {
                  sourceId = sourceTicket.raw.ticketId;
               } else {
                  sourceId = null;
               }

               // The ticket being extended already covers the zone, so only an info dialog is
               // shown and the purchase is not continued.
               if(ticketIds.contains(sourceId)) {
                  FragmentManager manager = dialogController.getParentManager();
                  Fragment existing;
                  if(manager != null) {
                     // Looked up by class name as tag; a null manager counts as no dialog shown.
                     existing = manager.findFragmentByTag(LinkMessageDialogFragment.class.getName());
                  } else {
                     existing = null;
                  }

                  if(existing == null) {
                     Context context = (Context)this.first;
                     String title = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_single_title);
                     Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                     String text = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_single_text);
                     Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                     String positive = context.getString(R.string.ok);
                     Intrinsics.checkNotNullExpressionValue(positive, "getString(...)");
                     BaseInputDialog dialog = TicketService.infoDialog(new DialogText(title, text, positive, null));
                     Fragment target = dialogController.fragment;
                     Intrinsics.checkNotNullExpressionValue(target, "getFragment(...)");
                     dialog.showWithTarget(target, 3056);
                  }
               } else if(ticketIds.size() == 1) {
                  if(TicketService.findMessageDialog(dialogController.getParentManager()) == null) {
                     Context context = (Context)this.first;
                     String title = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_single_title);
                     Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                     String text = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_single_text);
                     Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                     String positive = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_single_posBtn);
                     Intrinsics.checkNotNullExpressionValue(positive, "getString(...)");
                     String negative = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_single_negBtn);
                     BaseInputDialog dialog = TicketService.confirmDialog(new DialogText(title, text, positive, negative));
                     dialog.setReturnPackage(ticketsBundle.toBundle());
                     Fragment target = dialogController.fragment;
                     Intrinsics.checkNotNullExpressionValue(target, "getFragment(...)");
                     dialog.showWithTarget(target, 3054);
                  }
               } else {
                  if(TicketService.findMessageDialog(dialogController.getParentManager()) == null) {
                     Context context = (Context)this.first;
                     String title = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_multiple_title);
                     Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                     String text = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_multiple_text);
                     Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                     String positive = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_multiple_posBtn);
                     Intrinsics.checkNotNullExpressionValue(positive, "getString(...)");
                     String negative = context.getString(R.string.dialog_additionalTicket_alreadyCoveringZone_multiple_negBtn);
                     BaseInputDialog dialog = TicketService.confirmDialog(new DialogText(title, text, positive, negative));
                     dialog.setReturnPackage(ticketsBundle.toBundle());
                     Fragment target = dialogController.fragment;
                     Intrinsics.checkNotNullExpressionValue(target, "getFragment(...)");
                     dialog.showWithTarget(target, 3055);
                  }
               }
            }
         }

         return;
      }
   }
}
