/*
 * Routes the results of background requests to one of fourteen screens, each picked by the int
 * type that its constructor sets. The base RequestResultHandler calls onError, onProgressShown,
 * onLoadingStarted, onLoadingFinished and onSuccess. Each method switches on type and casts first
 * and second back to whatever that type's constructor stored, so a type and its stored objects
 * must always match or a cast fails. onSuccess handles some types inline and hands others to
 * handleList, handlePurchaseDetails or handleCompleted, which switch on type again. Types that a
 * method does not list fall to its default branch, which either runs the base behaviour or serves
 * one particular type.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import analytics.AnalyticsLogger;
import countries.CountryCode;
import consent.state.ConsentViewModel;
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment;
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity;
import app.payment3.PaymentResult;
import app.ticket2.PaymentLimit;
import common.PaymentInputRequest;
import instance.BackupSupport;
import orders.PurchaseOrder;
import payment.AppPaymentMethod;
import payment.PaymentMethodType;
import purchase.PurchaseRequest;
import app.fragment.controller.PurchaseResultController;
import app.ticket2.Authentication;
import app.ticket2.PaymentMethodData;
import app.ticket2.ReplacementPaymentRef;
import app.notifications.PaymentAgreementFragmentHandler;
import app.notifications.PaymentReferenceMenuClickListener;
import app.pickup2.NewPurchaseDetails;
import app.purchase.parcel.BasePurchaseSheetFragment;
import app.tickets.AssociatedTicketsBundle;
import app.tickets.NewAssociatedTicket;
import app.focus.SmsVerificationIntents;
import app.ticket4.CollectionFactory;
import consent.DataAndConsents;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.dialog.BaseInputDialog;
import app.dialog.DialogText;
import app.dialog.LinkMessageDialogFragment;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import graphics.KeyUtils;
import handler.RequestResultHandler;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.countdown.RowPlacement;
import app.ticket2.FadeAnimator;
import app.ticket2.FeatureFlags;
import payment.PaymentMethod;
import app.pickup2.ParcelablePurchaseRequest;
import app.callbacks.IntentKey;
import kotlin.jvm.internal.Ref;
import app.service.Logger2;
import com.google.android.material.snackbar.Snackbar;
import app.model.SecureTicket;
import app.model.TicketWrapper;
import common.InfoPageUiKt;
import views.ViewHelper;
import app.widget.TicketCommand;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.feature.advancedSettings.AdvancedSettingsFragment;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;

public final class FragmentResultHandler extends RequestResultHandler {
   // Selects the screen this handler serves; each constructor sets its own value.
   public final int type;
   /**
    * Holds the Context for most types, but the ListInvalidPurchasesFragment for type 2, the
    * ListPurchasesFragment for type 3 and the PaymentAgreementFragmentHandler for type 10; the
    * branches that read it cast it the same way.
    */
   public final Object first;
   /**
    * Holds the screen object for each type (fragment, sheet, controller or handler), except for
    * type 2, where it is the list whose size picks the receipt message, type 3, where it is the
    * Ref.ObjectRef for the observer, and type 10, where it is the Authentication.
    */
   public final Object second;

   public FragmentResultHandler(Context context, AdvancedSettingsFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 12;
      this.first = context;
      this.second = fragment;
   }

   @Override
   public final void onError(AppException e) {
      // Only type 3 replaces the base error handling; every other type falls through to
      // super.onError.
      switch(this.type) {
      case 3: {
         ErrorDialogController dialogController = ((ListPurchasesFragment)this.first).dialogController;
         // A lateinit dialogController that has not been set throws here instead of showing the
         // error.
         if(dialogController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogController");
            throw null;
         }

         ErrorDialogController.showErrorWithDefaults(dialogController, e, 3030, null, 12);
         return;
      }
      default:
         super.onError(e);
         return;
      }
   }

   @Override
   public final void onProgressShown() {
      // Only type 11 (the purchase sheet) adds behaviour before the base shows progress.
      switch(this.type) {
      case 11: {
         BottomSheetBehavior behavior = ((BasePurchaseSheetFragment)this.second).getBehavior();
         // The sheet is opened fully and told to skip its collapsed state, so it cannot settle
         // half-open while progress is showing; a sheet with no behavior just gets the base
         // progress.
         if(behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
         }

         super.onProgressShown();
         return;
      }
      default:
         super.onProgressShown();
         return;
      }
   }

   @Override
   public final void onSuccess(Object data) {
      switch(this.type) {
      // Type 0 receives the user's payment limit and decides whether to ask for authentication or
      // to start the purchase worker.
      case 0: {
         PaymentLimit payload = (PaymentLimit)data;
         Intrinsics.checkNotNullParameter(payload, "data");
         ConfirmPurchaseFragment fragment = (ConfirmPurchaseFragment)this.second;
         // Nothing happens when the fragment is not ready, so a result that arrives after the
         // screen is gone is dropped.
         if(InfoPageUiKt.isFragmentReady(fragment)) {
            PurchaseRequest purchaseRequest = fragment.getViewModel().purchaseInfo;
            PaymentResult paymentResult = purchaseRequest.methodOfPayment;
            // A payment step the user confirmed (the card page came back) is this version's payment success.
            PaymentInputRequest paymentInput = purchaseRequest.paymentInput;
            boolean paymentSucceeded = paymentInput != null && paymentInput.getConfirmed();
            PaymentMethod paymentMethod;
            // Authentication is checked only when the payment step is unconfirmed, the method is
            // not FREE (a missing result or method counts as not free) and the whole price is
            // above the limit. Integer division drops the øre: priceCent 25050 gives 250, which is
            // not above a userLimit of 250, so no check; 25100 gives 251 and the check runs.
            if(!paymentSucceeded
                  && ((paymentResult == null || (paymentMethod = paymentResult.isSelectable()) == null || paymentMethod.getType() != PaymentMethodType.FREE) && ConfirmPurchaseSupportKt.getPrice(purchaseRequest.details).priceCent / 100 > payload.userLimit)) {
               Authentication authentication = purchaseRequest.credentials;
               // Needs authentication when there is none, or it has no password entered.
               if(authentication == null || authentication.password.length() <= 0) {
                  // The payment method button is enabled again before the dialog is shown, and the
                  // method returns without starting the worker; the purchase goes on only after a
                  // later result.
                  fragment.enableMethodOfPaymentBtn();
                  // Logged-in users get the verification dialog; others are sent to the login
                  // dialog first.
                  // (Their verification is the same password dialog here.)
                  if(BackupSupport.isLoggedIn((Context)this.first)) {
                     fragment.displayAuthDialog();
                     return;
                  }

                  fragment.displayAuthDialog();
                  return;
               }
            }

            // A progress dialog is added only when none is already attached, so repeated results
            // do not stack dialogs; the worker below starts either way.
            if(TicketService.findProgressDialog(fragment.getParentFragmentManager()) == null) {
               // True when the payment step was confirmed, meaning the order is being created.
               boolean paymentCompleted = paymentSucceeded;
               PaymentResult currentResult = fragment.getViewModel().purchaseInfo.methodOfPayment;
               // True for an app payment method whose payment step is not yet confirmed; this also
               // counts as creating the order.
               boolean appPaymentPending = (currentResult != null ? currentResult.isSelectable() : null) instanceof AppPaymentMethod
                     && paymentInput != null && !paymentSucceeded;
               // The message is "complete order" only when the step is neither confirmed nor a
               // pending app payment; in both of those cases it is "creating order".
               String message = fragment.getString(!paymentCompleted && !appPaymentPending
                     ? R.string.dialog_complete_order_message : R.string.dialog_creating_order_message);
               Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
               TicketService.newProgressDialog(message).showWithTarget(fragment, 0);
            }

            // paymentInput.getOrderId() is reached only when paymentSucceeded is true, which
            // already requires paymentInput to be non-null.
            Context context = (Context)this.first;
            PurchaseRequest order = fragment.getViewModel().purchaseInfo;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(order, "order");
            // The whole purchase request is passed to the worker as a nested bundle, with the order
            // id of a confirmed payment step, so the worker can rebuild it.
            fragment.startTicketPurchaseWorker(new Intent()
                  .putExtra("t", order.traceId.value)
                  .putExtra(PurchaseOrder.EXTRA_KEY, paymentSucceeded ? paymentInput.getOrderId() : null)
                  .putExtra("d", PurchaseOrder.INSTANCE.toBundle(order)));
         }

         return;
      }
      case 1: {
         // Type 1 opens the received ticket in the view-ticket screen.
         SecureTicket ticket = (SecureTicket)data;
         Intrinsics.checkNotNullParameter(ticket, "data");
         Intent intent = ViewTicketIntents.createViewTicketIntentDefaults(ViewTicketFragment.Companion, (Context)this.first, ticket, false, null, 12);
         // The flags replace whatever flags the defaults helper set on the intent.
         intent.setFlags(268468224);
         Context activity = ((FragmentControllerBase)this.second).getActivity();
         // Without an attached activity the intent is built but never started.
         if(activity != null) {
            activity.startActivity(intent);
         }

         return;
      }
      case 2:
         this.handleCompleted((Unit)data);
         return;
      case 3: {
         // Type 3 gets LiveData rather than a value. It is observed with the fragment as lifecycle
         // owner, so updates stop when the fragment's lifecycle ends, and the observer receives
         // the same LiveData, fragment and request holder.
         LiveData liveData = (LiveData)data;
         Intrinsics.checkNotNullParameter(liveData, "data");
         ListPurchasesFragment fragment = (ListPurchasesFragment)this.first;
         Ref.ObjectRef requestHolder = (Ref.ObjectRef)this.second;
         liveData.observe(fragment, new ListPurchasesObserver(liveData, fragment, requestHolder));
         return;
      }
      case 4:
         this.handlePurchaseDetails((NewPurchaseDetails)data);
         return;
      case 5:
         this.handleCompleted((Unit)data);
         return;
      case 6:
         this.handlePurchaseDetails((NewPurchaseDetails)data);
         return;
      case 7:
         this.handlePurchaseDetails((NewPurchaseDetails)data);
         return;
      case 8: {
         AssociatedTicketsBundle ticketsBundle = (AssociatedTicketsBundle)data;
         Intrinsics.checkNotNullParameter(ticketsBundle, "data");
         PurchaseResultController controller = (PurchaseResultController)this.second;
         // Type 8 checks the associated tickets found for a new associated-ticket purchase;
         // nothing is shown unless the controller's fragment is ready.
         if(InfoPageUiKt.isFragmentReady(controller.fragment)) {
            NewPurchaseDetails purchaseDetails = controller.purchaseDetails;
            // The purchase details must describe an associated ticket; otherwise this throws
            // IllegalStateException.
            if(!purchaseDetails.hasAssociatedTicket()) {
               throw new IllegalStateException("Check failed.");
            }

            boolean empty = ticketsBundle.associatedTickets.isEmpty();
            ErrorDialogController dialogController = controller.dialogController;
            // An empty associatedTickets list shows a confirm dialog with "buy new ticket" and
            // "back", unless a message dialog is already attached. This branch does not return, so
            // the ticketIds checks below still run.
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
            // No ticket ids means nothing covers the zone already, so the controller goes on with
            // the bundle directly and no dialog is shown.
            if(ticketIds.size() == 0) {
               controller.handleReturnPackage(ticketsBundle);
            } else if(purchaseDetails.hasAssociatedTicket()) {
               NewAssociatedTicket associatedTicket = purchaseDetails.getNewAssociatedTicket();
               TicketWrapper sourceTicket;
               Long sourceId;
               // sourceId stays null when there is no associated ticket or no source ticket to
               // extend, and then contains matches only if the list holds a null id.
               if(associatedTicket != null && (sourceTicket = associatedTicket.sourceTicketToExtend) != null) {
                  sourceId = sourceTicket.raw.ticketId;
               } else {
                  sourceId = null;
               }

               // When the ticket being extended is itself in the list, only an OK info dialog is
               // shown, and it carries no return package.
               if(ticketIds.contains(sourceId)) {
                  FragmentManager manager = dialogController.getParentManager();
                  Fragment existing;
                  // A missing fragment manager counts as no dialog shown, so the info dialog is
                  // still attempted.
                  if(manager != null) {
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
                  // Two or more covering tickets get the multiple-ticket texts and a different
                  // request code, again with the bundle attached.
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
      case 9:
         this.handleList((List)data);
         return;
      case 10:
         this.handleList((List)data);
         return;
      case 11:
         this.handlePurchaseDetails((NewPurchaseDetails)data);
         return;
      case 12:
         this.handleCompleted((Unit)data);
         return;
      default: {
         // Only the type 13 constructor reaches this default, and it gets the country code the
         // user picked for phone registration.
         CountryCode countryCode = (CountryCode)data;
         Intrinsics.checkNotNullParameter(countryCode, "data");
         Context context = (Context)this.first;
         PhoneRegistrationFragment fragment = (PhoneRegistrationFragment)this.second;
         ConsentViewModel viewModel = fragment.phoneNumberViewModel;
         // A lateinit phoneNumberViewModel that has not been set throws before any intent is
         // built.
         if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumberViewModel");
            throw null;
         }

         DataAndConsents dataAndConsents = viewModel.getDataAndConsents();
         // Without a context or without consent data, nothing is launched.
         if(context != null && dataAndConsents != null) {
            IntentKey source = fragment.getRegistrationSource();
            Intrinsics.checkNotNullParameter(source, "source");
            Intent intent = new Intent(context, RegistrationEnterPhoneNumberActivity.class);
            intent.putExtra(CountryCode.Companion.getExtraKey(), countryCode);
            intent.putExtra(IntentKey.Companion.getExtraKey(), source.name());
            intent.putExtra(DataAndConsents.EXTRA_KEY, dataAndConsents);
            // The registration activity is started for a result, with the country code, the source
            // as its enum name and the consent data as extras.
            fragment.startActivityForResult(intent, 0);
         }

         return;
      }
      }
   }

   @Override
   public final void onLoadingStarted() {
      switch(this.type) {
      // For type 13 the fragment's refresh indicator is turned on before the base loading work.
      case 13:
         ((PhoneRegistrationFragment)this.second).setRefreshing(true);
         super.onLoadingStarted();
         return;
      default:
         super.onLoadingStarted();
         return;
      }
   }

   @Override
   public final void onLoadingFinished() {
      switch(this.type) {
      case 13:
         // For type 13 the base finishes loading first, and only then is the refresh indicator
         // turned off.
         super.onLoadingFinished();
         ((PhoneRegistrationFragment)this.second).setRefreshing(false);
         return;
      default:
         super.onLoadingFinished();
         return;
      }
   }

   public final void handleList(List list) {
      switch(this.type) {
      // Type 9 rebuilds one row per replacement payment reference inside the secondary button
      // container.
      case 9: {
         Intrinsics.checkNotNullParameter(list, "data");
         PaymentAgreementFragmentHandler handler = (PaymentAgreementFragmentHandler)this.second;
         ViewGroup container = (LinearLayout)handler.secondaryButton.getValue();
         // Old rows are always removed first, so an empty list leaves the container empty.
         if(container != null) {
            container.removeAllViews();
         }

         // When at least one row follows, the primary button takes the bottom row shape, so it
         // sits under the list as one group.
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
            // Guards against the index counter overflowing int; it cannot trigger for lists that
            // fit in memory.
            if(index < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
               throw null;
            }

            ReplacementPaymentRef paymentRef = (ReplacementPaymentRef)item;
            // The container is read again for each item, and rows are skipped when it is null.
            ViewGroup rowContainer = (LinearLayout)handler.secondaryButton.getValue();
            if(rowContainer != null) {
               ElementButton button = new ElementButton(context);
               button.setRightIcon(KeyUtils.getDrawable(R.drawable.ic_overflow_dots, context));
               // The tag joins the payment type key and the reference with " - ", one tag per row.
               button.setTag(paymentRef.paymentType.getKey() + " - " + paymentRef.reference);
               button.setLabel(paymentRef.getLabel(context));
               button.setSubLabel(paymentRef.getSubLabel(context));
               button.setOnClickListener(new PaymentReferenceMenuClickListener(paymentRef, handler, context));
               button.setLeftLargeColouredIcon(compat.DrawableLoader.getDrawable(context, paymentRef.getIconRes()));
               // The first row gets the top shape and all later rows the centre shape; three
               // references give TOP, CENTER, CENTER.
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
      // Only type 10 reaches this default. It keeps the payment methods that report themselves
      // available for the base context, then selects the first one.
      default: {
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
         // The primary button shows progress while the selection runs.
         if(primaryButton != null) {
            primaryButton.setInProgress(true);
         }

         // firstOrNull gives null when no method is available, so an empty or fully unavailable
         // list still calls selectPaymentMethod, with a null method and the stored authentication.
         PaymentMethodData methodData = new PaymentMethodData((PaymentMethod)kotlin.collections.CollectionsKt.firstOrNull(availableMethods), (Authentication)this.second, null, handler.traceId, 4);
         handler.paymentController.selectPaymentMethod(methodData);
         return;
      }
      }
   }

   public final void handlePurchaseDetails(NewPurchaseDetails details) {
      switch(this.type) {
      // Type 4 builds a confirm-purchase intent and lets the list fragment start it.
      case 4: {
         Intrinsics.checkNotNullParameter(details, "data");
         Context context = (Context)this.first;
         Intent intent = ConfirmPurchaseIntents.createIntent(context, details);
         ((ListPurchasesFragment)this.second).startConfirmPurchase(intent);
         return;
      }
      case 6: {
         Intrinsics.checkNotNullParameter(details, "data");
         // Type 6 opens the ticket machine screen for the details; the false flag is passed the
         // same way as in the sheet branch below.
         Fragment fragment = (ThirdPartyLauncherFragment)this.second;
         Context context = (Context)this.first;
         fragment.startActivity(TicketMachineIntents.createTicketMachineIntent(context, details, false));
         return;
      }
      case 7: {
         Intrinsics.checkNotNullParameter(details, "data");
         // Type 7 starts confirm purchase straight from the pickup-code fragment.
         Fragment fragment = (ViewPickupCodeFragment)this.second;
         Context context = (Context)this.first;
         fragment.startActivity(ConfirmPurchaseIntents.createIntent(context, details));
         return;
      }
      // Only type 11 reaches this default; it opens the ticket machine screen and then closes the
      // sheet.
      default: {
         Intrinsics.checkNotNullParameter(details, "data");
         BasePurchaseSheetFragment sheet = (BasePurchaseSheetFragment)this.second;
         Context context = (Context)this.first;
         Intent intent = TicketMachineIntents.createTicketMachineIntent(context, details, false);
         sheet.startActivity(intent);
         // Dismissing with state loss allowed keeps this from throwing when the sheet's state has
         // already been saved.
         sheet.dismissAllowingStateLoss();
         return;
      }
      }
   }

   public final void handleCompleted(Unit unit) {
      switch(this.type) {
      case 2: {
         Intrinsics.checkNotNullParameter(unit, "data");
         // The message depends on how many items the list stored at construction holds: exactly 1
         // gives the singular text, while 0 or 2 or more give the plural.
         int messageRes = ((List)this.second).size() == 1 ? R.string.receipt_sent_singular : R.string.receipt_sent_plural;
         ListInvalidPurchasesFragment fragment = (ListInvalidPurchasesFragment)this.first;
         FadeAnimator fragmentSnackbar = fragment.getFragmentSnackbar();
         CharSequence text = fragment.getText(messageRes);
         Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
         Snackbar snackbar = ViewHelper.makeSnackbar(text, fragment, 0);
         // The snackbar is shown only if one could be made, but it is handed to the fade animator
         // either way, even when null.
         if(snackbar != null) {
            snackbar.show();
         }

         fragmentSnackbar.setTarget(snackbar);
         String tag = ListInvalidPurchasesFragment.TAG;
         Intrinsics.checkNotNullExpressionValue(tag, "access$getTAG$cp(...)");
         Logger2.log(tag, "Receipts sent on email", true);
         // After the receipts are sent, the fragment's contextual action bar is turned off.
         fragment.disableCAB();
         return;
      }
      case 5: {
         // Type 5 starts SMS verification for restoring from a phone number.
         Intrinsics.checkNotNullParameter(unit, "data");
         Context context = (Context)this.first;
         Intrinsics.checkNotNullExpressionValue(context, "$context");
         RestoreFromPhoneNumberFragment fragment = (RestoreFromPhoneNumberFragment)this.second;
         ConsentViewModel viewModel = fragment.phoneNumberViewModel;
         // A lateinit phoneNumberViewModel that has not been set throws here, as in the
         // registration branch.
         if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumberViewModel");
            throw null;
         }

         // Unlike the registration branch, the consent data goes into the intent without a null
         // check.
         DataAndConsents dataAndConsents = viewModel.getDataAndConsents();
         IntentKey source = IntentKey.RESTORE_TYPE;
         fragment.startActivity(SmsVerificationIntents.createIntent(context, dataAndConsents, source));
         return;
      }
      // Only type 12 reaches this default, after the cache was cleared on the advanced settings
      // screen.
      default: {
         Intrinsics.checkNotNullParameter(unit, "data");
         AdvancedSettingsFragment fragment = (AdvancedSettingsFragment)this.second;
         Intrinsics.checkNotNullParameter(fragment, "fragment");
         CharSequence text = fragment.getText(R.string.cache_cleared);
         Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
         Snackbar snackbar = ViewHelper.makeSnackbar(text, fragment, 0);
         if(snackbar != null) {
            snackbar.show();
         }

         Context context = (Context)this.first;
         TraceId traceId = fragment.getFragmentTraceId();
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(traceId, "traceId");
         // A "clear_cache" analytics event is logged with the fragment's trace id and an empty
         // parameter map, after the snackbar.
         AnalyticsLogger.logEvent(context, traceId, "clear_cache", new LinkedHashMap<>());
         String tag = AdvancedSettingsFragment.TAG;
         Intrinsics.checkNotNullExpressionValue(tag, "access$getTAG$cp(...)");
         Logger2.log(tag, "All CacheTypes are deleted", true);
         return;
      }
      }
   }

   public FragmentResultHandler(Context context, PhoneRegistrationFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 13 stores the context and the registration fragment, and passes that fragment to the
      // base.
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 13;
      this.first = context;
      this.second = fragment;
   }

   public FragmentResultHandler(Context context, PaymentAgreementFragmentHandler handler, BaseScreenFragment screen, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 9 passes the screen fragment to the base and keeps the payment agreement handler in
      // second for rebuilding the rows.
      super(context, screen, dialogController, snackbarController, 4015, null, null, null, 224);
      this.type = 9;
      this.first = context;
      this.second = handler;
   }

   public FragmentResultHandler(Context context, RestoreFromPhoneNumberFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 5 stores the context and the restore fragment.
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 5;
      this.first = context;
      this.second = fragment;
   }

   public FragmentResultHandler(Context context, BasePurchaseSheetFragment sheet, ParcelablePurchaseRequest purchaseRequest, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 11 passes the parcelable purchase request on to the base and keeps the sheet in
      // second.
      super(context, sheet, dialogController, snackbarController, 4077, purchaseRequest, null, null, 192);
      this.type = 11;
      this.first = context;
      this.second = sheet;
   }

   public FragmentResultHandler(Context context, PurchaseResultController controller, FragmentControllerBase base, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 8 passes the base fragment controller to the base class and keeps the purchase result
      // controller in second.
      super(context, base, dialogController, snackbarController, 4050, null, null, null, 224);
      this.type = 8;
      this.first = context;
      this.second = controller;
   }


   public FragmentResultHandler(Context context, ThirdPartyLauncherFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 6 stores the context and the launcher fragment.
      super(context, fragment, dialogController, snackbarController, 4075, null, null, null, 224);
      this.type = 6;
      this.first = context;
      this.second = fragment;
   }

   public FragmentResultHandler(Context context, FragmentControllerBase fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 1 stores the context and the fragment controller whose activity opens the ticket.
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 1;
      this.first = context;
      this.second = fragment;
   }

   public FragmentResultHandler(Context context, ListInvalidPurchasesFragment fragment, String s, ArrayList list, ErrorDialogController dialogController, OfflineSnackbarController snackbarController, Bundle bundle) {
      // Type 2 passes the bundle and the string on to the base, and keeps the fragment and the
      // list of receipts.
      super(context, fragment, dialogController, snackbarController, 4007, bundle, s, null, 128);
      this.type = 2;
      this.first = fragment;
      this.second = list;
   }

   public FragmentResultHandler(Context context, PaymentAgreementFragmentHandler handler, Authentication authentication, BaseScreenFragment screen, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 10 passes the screen to the base and keeps the payment agreement handler and the
      // authentication for selecting a method.
      super(context, screen, dialogController, snackbarController, 4034, null, null, null, 224);
      this.type = 10;
      this.first = handler;
      this.second = authentication;
   }

   /**
    * Type 3: first is the fragment and second the RequestHolder given to the observer.

   /**
    * Type 3: first is the fragment and second the RequestHolder given to the observer.
    */
   public FragmentResultHandler(Context context, ListPurchasesFragment fragment, Ref.ObjectRef requestHolder, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 3;
      this.first = fragment;
      this.second = requestHolder;
   }

   public FragmentResultHandler(Context context, ConfirmPurchaseFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 0 stores the context, which is used for the login check and for the worker extras,
      // together with the confirm-purchase fragment.
      super(context, fragment, dialogController, snackbarController, 4046, null, null, null, 224);
      this.type = 0;
      this.first = context;
      this.second = fragment;
   }

   public FragmentResultHandler(Context context, ViewPickupCodeFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      // Type 7 stores the context and the pickup-code fragment.
      super(context, fragment, dialogController, snackbarController, 4048, null, null, null, 224);
      this.type = 7;
      this.first = context;
      this.second = fragment;
   }

   public FragmentResultHandler(Context context, ListPurchasesFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController, Bundle bundle, FeatureFlags featureFlags) {
      // Type 4 passes the bundle and the feature flags to the base, and keeps the context and the
      // list fragment.
      super(context, fragment, dialogController, snackbarController, 4076, bundle, null, featureFlags, 64);
      this.type = 4;
      this.first = context;
      this.second = fragment;
   }

}
