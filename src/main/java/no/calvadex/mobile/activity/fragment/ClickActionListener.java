/*
 * Handles a click in one of five ways, chosen by the int mode fixed at construction; the four
 * Object slots are cast to types that depend on that mode. Mode 0 handles a payment-method tap: it
 * offers a store download or upgrade when the method's app is missing or outdated, and otherwise
 * hands the method to the payment controller or finishes the picker with a save choice. Modes 1
 * and 2 check an action, log it along with whether the bottom sheet is expanded, and start a
 * purchase. Mode 3 logs a notice tap, and any other mode toggles the ticket-details panel and
 * stores its new state.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.LinkedHashMap;
import java.util.List;

import analytics.AnalyticsLogger;
import checks.ActionChecks;
import app.fragment.controller.PaymentResultHandler;
import app.ui.actions2.ErrorDialogLambda;
import app.ticket2.ProductOwnerWithFilter;
import app.ticket2.FindJourneyRequest;
import app.products.model.ProductOwnerDef;
import app.pickup2.ActionPurchaseRequest;
import app.pickup2.ActionSourceRequest;
import app.pickup2.FindJourneyPurchaseRequest;
import app.pickup2.ParcelablePurchaseRequest;
import app.pickup2.PurchaseSource;
import app.purchase.parcel.SheetType;
import app.ticket2.PaymentMethodData;
import app.ticket2.TextAndMessage;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.EstimatedCall;
import no.calvadex.mobile.reise.model.entur.NoticeWrapper;
import no.calvadex.mobile.reise.model.entur.ServiceJourney;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;
import no.calvadex.mobile.view.module.PurchaseDetailsView;
import app.payment3.SavedPaymentChoice;
import payment.PaymentMethod;
import instance.PrefKeys;
import instance.PreferencesHolder;
import app.model.ActionDef;
import app.model.TicketModel;
import app.purchase.parcel.ActionRunnable;
import app.purchase.parcel.BasePurchaseSheetFragment;
import app.purchase.parcel.PurchaseSheetFragment;
import kotlin.jvm.internal.Intrinsics;
import mividor.ui.MiviDorFromViewHolder;
import common.InfoPageUiKt;
import app.ticket4.CollectionFactory;
import app.ticket.PurchaseDetailsVisibility;

/**
 * Callers must pass objects that match the casts of the chosen mode. A mismatch fails with
 * ClassCastException when the view is clicked, and a null slot fails the Kotlin non-null checks.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick their own branch; every other value takes the ticket-details toggle.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The mode comes last, after the four slots, which are stored as they are.
     */
    public ClickActionListener(Object target, Object payload, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // A shared result. Mode 0 uses it as the save-card choice, and modes 1 and 2 use it to
        // record whether the sheet is expanded.
        boolean flag = false;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0:
                FragmentDataCallback2 fragmentDataCallback2 = (FragmentDataCallback2) target;
                PaymentMethod paymentMethod = (PaymentMethod) payload;
                PickNewPaymentFragment pickNewPaymentFragment = (PickNewPaymentFragment) secondary;
                ElementButton elementButton = (ElementButton) tertiary;
                Intrinsics.checkNotNullParameter(fragmentDataCallback2, "this$0");
                Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                Intrinsics.checkNotNullParameter(pickNewPaymentFragment, "this$1");
                Intrinsics.checkNotNullParameter(elementButton, "$this_apply");
                // Built before the checks but run only in the save-agreement branch, just before
                // the controller is called.
                ErrorDialogLambda errorDialogLambda = new ErrorDialogLambda(10, pickNewPaymentFragment, elementButton);
                // The fragment acted on is read from the callback, not from the secondary slot;
                // the secondary slot only feeds the lambda above.
                PickNewPaymentFragment pickNewPaymentFragment2 = (PickNewPaymentFragment) fragmentDataCallback2.getPayload();
                if (InfoPageUiKt.isFragmentReady(pickNewPaymentFragment2)) {
                    Context callbackContext = (Context) fragmentDataCallback2.getTarget();
                    // The checks run in order: missing app first, then outdated app, then
                    // agreement mode. A method whose app isn't installed therefore never reaches
                    // the controller, even in save-agreement mode.
                    if (!paymentMethod.isAvailable(callbackContext)) {
                        Object padding = TextAndMessage.DEFAULT_PADDING;
                        // Both the title and the message get the method's name as their format
                        // argument.
                        String string = pickNewPaymentFragment2.getString(R.string.download_required_title, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = pickNewPaymentFragment2.getString(R.string.download_required_message, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new TextAndMessage(string, string2));
                    } else if (paymentMethod.requiresUpgrade(callbackContext)) {
                        Object padding = TextAndMessage.DEFAULT_PADDING;
                        String string3 = pickNewPaymentFragment2.getString(R.string.upgrade_required_title, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        String string4 = pickNewPaymentFragment2.getString(R.string.upgrade_required_message, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new TextAndMessage(string3, string4));
                    } else if (pickNewPaymentFragment2.getMode() == PaymentFormMode.SAVE_AGREEMENT) {
                        errorDialogLambda.invoke();
                        PaymentResultHandler paymentResultHandler = pickNewPaymentFragment2.paymentController;
                        if (paymentResultHandler != null) {
                            TraceId fragmentTraceId = pickNewPaymentFragment2.getFragmentTraceId();
                            paymentResultHandler.processReturnPackage(new PaymentMethodData(paymentMethod, null, null, fragmentTraceId, 6));
                            return;
                        }
                        // paymentController is a late-initialised property, so reaching this point
                        // before it is set throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("paymentController");
                        throw null;
                    } else {
                        // The card is saved when the save row is hidden (View.GONE is 8) or its
                        // switch is on.
                        if (pickNewPaymentFragment2.getBinding().actionButton.getVisibility() == 8 || pickNewPaymentFragment2.getBinding().actionButton.isSwitchOn()) {
                            flag = true;
                        }
                        // Worked case: if the save row is visible and its switch is off, flag
                        // stays false and the picker finishes without asking to save the card.
                        pickNewPaymentFragment2.setResultAndFinish(new SavedPaymentChoice(paymentMethod, flag, null, null));
                        return;
                    }
                }
                return;
            case 1:
                ActionDef actionDef = (ActionDef) target;
                PurchaseSheetFragment purchaseSheetFragment = (PurchaseSheetFragment) payload;
                ViewGroup viewGroup = (ViewGroup) secondary;
                ProductOwnerDef productOwnerDef = (ProductOwnerDef) tertiary;
                String tag = PurchaseSheetFragment.TAG;
                Intrinsics.checkNotNullParameter(actionDef, "$action");
                Intrinsics.checkNotNullParameter(purchaseSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(viewGroup, "$root");
                Intrinsics.checkNotNullParameter(productOwnerDef, "$owner");
                // When the action isn't allowed for this fragment, both the analytics event and
                // the purchase dialog are skipped.
                if (ActionChecks.isAllowed(actionDef, purchaseSheetFragment)) {
                    BottomSheetBehavior<?> behavior = purchaseSheetFragment.getBehavior();
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, and a missing behaviour
                    // counts as not expanded.
                    if (behavior != null && behavior.getState() == 3) {
                        flag = true;
                    }
                    Context context = viewGroup.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    AnalyticsLogger.trackAction(context, purchaseSheetFragment.traceId, actionDef, productOwnerDef.id, flag);
                    PurchaseSource requestOrigin = PurchaseSource.FRONT_BUTTON;
                    // The request type follows the sheet: a pickup-code sheet gets a source
                    // request and any other sheet gets a purchase request, both tagged as coming
                    // from the front button.
                    ParcelablePurchaseRequest purchaseRequest = purchaseSheetFragment.getSheetType() == SheetType.PICKUP_CODE ? new ActionSourceRequest(actionDef, requestOrigin) : new ActionPurchaseRequest(actionDef, requestOrigin);
                    Bundle arguments = purchaseSheetFragment.getArguments();
                    if (arguments != null) {
                        // A journey request stored in the arguments overrides either choice and
                        // turns the request into a journey-planner purchase.
                        FindJourneyRequest findJourneyRequest = (FindJourneyRequest) arguments.getParcelable("fjr");
                        if (findJourneyRequest != null) {
                            requestOrigin = PurchaseSource.JOURNEY_PLANNER;
                            purchaseRequest = new FindJourneyPurchaseRequest(actionDef, findJourneyRequest, requestOrigin);
                        }
                    }
                    purchaseSheetFragment.showPurchaseDialog(purchaseRequest);
                    return;
                }
                return;
            case 2:
                ActionDef actionDef2 = (ActionDef) target;
                PurchaseSheetFragment purchaseSheetFragment2 = (PurchaseSheetFragment) payload;
                Context context2 = (Context) secondary;
                ProductOwnerWithFilter actionsOwner = (ProductOwnerWithFilter) tertiary;
                String tag2 = PurchaseSheetFragment.TAG;
                Intrinsics.checkNotNullParameter(actionDef2, "$action");
                Intrinsics.checkNotNullParameter(purchaseSheetFragment2, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(actionsOwner, "$actionsOwner");
                BasePurchaseSheetFragment.Companion.getClass();
                if (ActionChecks.isAllowed(actionDef2, purchaseSheetFragment2)) {
                    BottomSheetBehavior<?> behavior2 = purchaseSheetFragment2.getBehavior();
                    if (behavior2 != null && behavior2.getState() == 3) {
                        flag = true;
                    }
                    // Unlike mode 1, the context is the one passed in rather than one taken from a
                    // view, and the owner id comes from the filtered owner.
                    AnalyticsLogger.trackAction(context2, purchaseSheetFragment2.traceId, actionDef2, actionsOwner.owner.id, flag);
                    // Unlike mode 1, no request object is built and the journey arguments are not
                    // read; the sheet type and action go straight to the purchase flow.
                    purchaseSheetFragment2.openPurchaseFlow(purchaseSheetFragment2.getSheetType(), actionDef2);
                    return;
                }
                return;
            case 3:
                MiviDorFromViewHolder miviDorFromViewHolder = (MiviDorFromViewHolder) target;
                List list = (List) payload;
                ServiceJourney serviceJourney = (ServiceJourney) secondary;
                EstimatedCall estimatedCall = (EstimatedCall) tertiary;
                Intrinsics.checkNotNullParameter(miviDorFromViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(list, "$notices");
                Intrinsics.checkNotNullParameter(serviceJourney, "$serviceJourney");
                Intrinsics.checkNotNullParameter(estimatedCall, "$call");
                Context context3 = miviDorFromViewHolder.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "<get-context>(...)");
                // The analytics event name is read from string resources rather than written as a
                // literal.
                String string5 = miviDorFromViewHolder.getContext().getString(R.string.did_tap_notice);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                AnalyticsLogger.trackEvent(context3, miviDorFromViewHolder.traceId, string5);
                // The transport mode is passed as its enum ordinal, so reordering that enum
                // changes the value carried.
                NoticeWrapper noticeWrapper = new NoticeWrapper(list, serviceJourney.getLine().getTransportMode().ordinal(), serviceJourney.getLine().getPublicCode(), estimatedCall.getFrontText());
                return;
            default:
                Button button = (Button) target;
                PurchaseDetailsView purchaseDetailsView = (PurchaseDetailsView) payload;
                TicketModel ticketModel = (TicketModel) secondary;
                Button button2 = (Button) tertiary;
                int noneValue = PurchaseDetailsView.NONE;
                Intrinsics.checkNotNullParameter(button, "$this_with");
                Intrinsics.checkNotNullParameter(purchaseDetailsView, "this$0");
                Intrinsics.checkNotNullParameter(ticketModel, "$purchase");
                Intrinsics.checkNotNullParameter(button2, "$showDetailsButton");
                int prefMode = PrefKeys.MODE;
                Context context4 = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                // The new state is the inverse of the stored one. With nothing stored the default
                // is false, so the first tap expands.
                boolean expand = true ^ PreferencesHolder.getPreferences(context4).getBoolean("TicketDetailsPref.Expanded", false);
                // The button is updated before any layout or scroll work starts.
                purchaseDetailsView.updateExpandButton(expand);
                if (expand) {
                    ViewGroup viewGroup2 = purchaseDetailsView.container;
                    if (viewGroup2 != null) {
                        // Deferred until the container has been laid out, and skipped when there
                        // is no container.
                        CollectionFactory.doWhenLaidOut(viewGroup2, new PurchaseDetailsVisibility(purchaseDetailsView, 0));
                    }
                    // Posted to the main thread after 250 ms, with the details button passed
                    // along.
                    new Handler(Looper.getMainLooper()).postDelayed(new ViewUpdateRunnable(4, purchaseDetailsView, button2), 250);
                } else {
                    NestedScrollView nestedScrollView = purchaseDetailsView.getScrollView();
                    if (nestedScrollView != null) {
                        int bottom = button2.getBottom();
                        // Scrolls by the difference from the current offset, taking x back to 0
                        // and y to the button's bottom. For example, scrollY 900 with bottom 600
                        // scrolls up by 300.
                        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), bottom - nestedScrollView.getScrollY());
                    }
                    // The collapse step runs on the main thread after 200 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(purchaseDetailsView, 6), 200);
                }
                Context context5 = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                // Stored only after the UI update, so the next tap reads this value and toggles
                // back.
                InfoPageUiKt.putBooleanPref(PreferencesHolder.getPreferences(context5), "TicketDetailsPref.Expanded", expand);
                Context context6 = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                TraceId traceId = purchaseDetailsView.getTraceId();
                Intrinsics.checkNotNullParameter(traceId, "traceId");
                // LinkedHashMap keeps the parameters in insertion order: action, template name,
                // then template id.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("action", expand ? "show" : "hide");
                linkedHashMap.put("product_template_name", ticketModel.getProductTemplate().getName());
                linkedHashMap.put("product_template_id", ticketModel.getProductTemplate().id);
                AnalyticsLogger.trackButton(context6, traceId, "ticket_details_btn", linkedHashMap);
                return;
        }
    }
}
