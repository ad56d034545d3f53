/*
 * Dispatches row and button clicks for several screens through one listener. The kind chosen at
 * construction picks a branch, and the three Object slots carry that branch's collaborators, which
 * are cast to the expected types only when a click arrives. Kinds 0 and 1 forward a tapped stop or
 * zone, together with its holder's location row, to the pick-location fragment. Kind 3 handles a
 * tap on a payment method button. It answers methods that need installing or upgrading with a
 * store dialog, and otherwise either starts payment at once or reports the choice. Other kinds go
 * to the default branch.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.FragmentDataCallback2;
import no.calvadex.mobile.activity.fragment.PickLocationCallback;
import no.calvadex.mobile.activity.fragment.PickLocationFragment;
import no.calvadex.mobile.activity.fragment.PickPaymentFragment;
import no.calvadex.mobile.reise.map.MapFragment;
import no.calvadex.mobile.reise.map.TravelMapIntents;
import no.calvadex.mobile.reise.model.entur.BicycleLeg;
import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;
import no.calvadex.mobile.view.module.ElementButton;
import no.calvadex.mobile.view.module.LocationRow;

import analytics.AnalyticsLogger;
import app.fragment.controller.PaymentResultHandler;
import app.model.ActionDef;
// SET ASIDE #2
import app.payment2.PickNewPaymentFragment2;
import app.payment3.SavedPaymentChoice;
import app.payment2.TicketService;
import app.place.selection.MyPlaceItem;
import app.purchase.parcel.BasePurchaseSheetFragment;
import app.purchase.parcel.TicketOptionsSheetFragment;
import app.ticket2.PaymentMethodData;
import app.ticket2.PaymentSelection;
import app.ticket2.UpgradeCardInfo;
import app.ticket4.CollectionFactory;
import app.transit.StopItem;
import app.transit.ZoneItem;
import common.Utils;
// SET ASIDE #3
import common.InfoPageUiKt;
import myplaces.MyPlacesAdapter;
// SET ASIDE #4
import payment.PaymentMethod;
// SET ASIDE #5

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector, set once in the constructor. The slots below must hold the types that this
     * branch casts them to, or onClick throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three collaborators come first and the kind comes last, so ZoneAdapter's call ending in
     * 1 selects the zone branch.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Stop branch: first is the click callback, second is the tapped stop, and third
                // is the holder whose location row goes along with the stop.
                FragmentCompanion fragmentCompanion = (FragmentCompanion) this.first;
                StopItem stopItem = (StopItem) this.second;
                LocationItemViewHolder locationItemViewHolder = (LocationItemViewHolder) this.third;
                Utils.checkParameter(fragmentCompanion, "$onClickListener");
                Utils.checkParameter(stopItem, "$it");
                Utils.checkParameter(locationItemViewHolder, "this$0");
                // The callback slot must actually be a PickLocationCallback, because its fragment
                // is the one that receives the click.
                PickLocationCallback pickLocationCallback = (PickLocationCallback) fragmentCompanion;
                // The position 0 branch and the default branch both call onClickLocation on the
                // same fragment with the same arguments, so the stop reaches the fragment whatever
                // the position is.
                switch (pickLocationCallback.position) {
                    case 0:
                        PickLocationFragment pickLocationFragment = pickLocationCallback.fragment;
                        LocationRow locationRow = locationItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow, "locationRow");
                        pickLocationFragment.onClickLocation(stopItem, locationRow);
                        return;
                    default:
                        PickLocationFragment pickLocationFragment2 = pickLocationCallback.fragment;
                        LocationRow locationRow2 = locationItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow2, "locationRow");
                        pickLocationFragment2.onClickLocation(stopItem, locationRow2);
                        return;
                }
            case 1:
                // Zone branch, used by ZoneAdapter. It has the same shape as the stop branch, but
                // the second slot is a ZoneItem and the row comes from a ZoneItemViewHolder.
                FragmentCompanion fragmentCompanion2 = (FragmentCompanion) this.first;
                ZoneItem zoneItem = (ZoneItem) this.second;
                ZoneItemViewHolder zoneItemViewHolder = (ZoneItemViewHolder) this.third;
                int zonePosition = ZoneItemViewHolder.DEFAULT_POSITION;
                Utils.checkParameter(fragmentCompanion2, "$onClickListener");
                Utils.checkParameter(zoneItem, "$it");
                Utils.checkParameter(zoneItemViewHolder, "this$0");
                PickLocationCallback pickLocationCallback2 = (PickLocationCallback) fragmentCompanion2;
                switch (pickLocationCallback2.position) {
                    case 0:
                        PickLocationFragment pickLocationFragment3 = pickLocationCallback2.fragment;
                        LocationRow locationRow3 = zoneItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow3, "locationRow");
                        pickLocationFragment3.onClickLocation(zoneItem, locationRow3);
                        return;
                    default:
                        PickLocationFragment pickLocationFragment4 = pickLocationCallback2.fragment;
                        LocationRow locationRow4 = zoneItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow4, "locationRow");
                        pickLocationFragment4.onClickLocation(zoneItem, locationRow4);
                        return;
                }
            // SET ASIDE #6
            case 3:
                // Payment branch: first wraps both the fragment (its payload) and a Context (its
                // target), second is the tapped button, and third is the method that button stands
                // for.
                FragmentDataCallback2 fragmentDataCallback2 = (FragmentDataCallback2) this.first;
                ElementButton elementButton = (ElementButton) this.second;
                final PaymentMethod paymentMethod = (PaymentMethod) this.third;
                Utils.checkParameter(fragmentDataCallback2, "this$0");
                Utils.checkParameter(elementButton, "$this_apply");
                Utils.checkParameter(paymentMethod, "$paymentMethod");
                PickNewPaymentFragment2 pickNewPaymentFragment2 = (PickNewPaymentFragment2) fragmentDataCallback2.getPayload();
                // If the fragment is not ready, control reaches the final return, so the click is
                // dropped with no dialog and no payment.
                if (InfoPageUiKt.isFragmentReady(pickNewPaymentFragment2)) {
                    Context context = (Context) fragmentDataCallback2.getTarget();
                    // Availability is checked before upgrade, so a missing app shows the download
                    // texts and never the upgrade ones. Both dialogs end the click without paying.
                    if (!paymentMethod.isAvailable(context)) {
                        Object upgradeCardInfo = UpgradeCardInfo.DEFAULT_PADDING;
                        // Title and message are formatted with the method name and handed to the
                        // store dialog as an UpgradeCardInfo.
                        String downloadTitle = pickNewPaymentFragment2.getString(R.string.download_required_title, paymentMethod.getName());
                        Utils.checkExpression(downloadTitle, "getString(...)");
                        String downloadMessage = pickNewPaymentFragment2.getString(R.string.download_required_message, paymentMethod.getName());
                        Utils.checkExpression(downloadMessage, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new UpgradeCardInfo(downloadTitle, downloadMessage));
                        return;
                    }
                    if (paymentMethod.requiresUpgrade(context)) {
                        Object upgradeCardInfo2 = UpgradeCardInfo.DEFAULT_PADDING;
                        String upgradeTitle = pickNewPaymentFragment2.getString(R.string.upgrade_required_title, paymentMethod.getName());
                        Utils.checkExpression(upgradeTitle, "getString(...)");
                        String upgradeMessage = pickNewPaymentFragment2.getString(R.string.upgrade_required_message, paymentMethod.getName());
                        Utils.checkExpression(upgradeMessage, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new UpgradeCardInfo(upgradeTitle, upgradeMessage));
                        return;
                    }
                    // Visibility 8 is View.GONE. When there is no separate action button, or when
                    // the switch is on, a tap pays at once; otherwise the tap only records the
                    // choice.
                    boolean payDirectly = pickNewPaymentFragment2.getBinding().actionButton.getVisibility() == 8 || pickNewPaymentFragment2.getSwitchEnabled();
                    if (payDirectly) {
                        LinearLayout linearLayout = pickNewPaymentFragment2.getBinding().secondRow;
                        Utils.checkExpression(linearLayout, "paymentGrp");
                        // Every ElementButton in the payment row is disabled and the tapped one
                        // shows progress, so no second method can be started while this payment
                        // runs.
                        for (View child : (Iterable<View>) CollectionFactory.children(linearLayout)) {
                            if (child instanceof ElementButton) {
                                ((ElementButton) child).setEnabled(false);
                            }
                        }
                        elementButton.setInProgress(true);
                        PaymentResultHandler paymentResultHandler = pickNewPaymentFragment2.paymentController;
                        // paymentController must be set before any tap reaches this point; if it
                        // is still null, the uninitialized-field error is raised instead of
                        // paying.
                        if (paymentResultHandler == null) {
                            Utils.throwUninitialized("paymentController");
                            throw null;
                        }
                        // The payment data carries the method and the fragment's trace id to the
                        // controller, which takes over the payment from here.
                        paymentResultHandler.processReturnPackage(new PaymentMethodData(paymentMethod, null, null, pickNewPaymentFragment2.getTraceId(), 6));
                        return;
                    }
                    // Only reached when payDirectly is false, so the method is handed on unsaved.
                    pickNewPaymentFragment2.notifyPaymentSelected(new SavedPaymentChoice(paymentMethod, payDirectly, null, null));
                    return;
                }
                return;
            // SET ASIDE #7
            default:
                // SET ASIDE #8
        }
    }
}
