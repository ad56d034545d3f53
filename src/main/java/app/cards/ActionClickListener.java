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
import app.payment2.PickNewPaymentFragment2;
import app.payment2.PurchaseActions;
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
import editplace.EditMyPlaceIntents;
import common.InfoPageUiKt;
import myplaces.MyPlacesAdapter;
import myplaces.PlaceSelectionHolder;
import payment.PaymentMethod;
import paymentsheet.PaymentSheetArgs;
import mividor.ui.MiviDorFragment;

/**
 * One click listener shared by several screens; kind picks the branch and fixes how first, second
 * and third are cast, so a caller must pass the three objects in the order its branch reads them.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        // Any kind above 5 falls to the bike-stage map branch, so a wrong kind value fails with a
        // cast error rather than doing nothing.
        switch (this.kind) {
            case 0:
                FragmentCompanion fragmentCompanion = (FragmentCompanion) this.first;
                StopItem stopItem = (StopItem) this.second;
                LocationItemViewHolder locationItemViewHolder = (LocationItemViewHolder) this.third;
                Utils.checkParameter(fragmentCompanion, "$onClickListener");
                Utils.checkParameter(stopItem, "$it");
                Utils.checkParameter(locationItemViewHolder, "this$0");
                PickLocationCallback pickLocationCallback = (PickLocationCallback) fragmentCompanion;
                // Both position branches make the same call; the switch only matters if the two
                // callbacks are meant to diverge.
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
            // Kind 2 hands the work to the fragment, passing the clicked view along.
            case 2:
                PickPaymentFragment.onNewPaymentClick((PickPaymentFragment) this.first, (Context) this.second, (PaymentSelection) this.third, view);
                return;
            case 3:
                FragmentDataCallback2 fragmentDataCallback2 = (FragmentDataCallback2) this.first;
                ElementButton elementButton = (ElementButton) this.second;
                final PaymentMethod paymentMethod = (PaymentMethod) this.third;
                int callbackKind = FragmentDataCallback2.DEFAULT_KIND;
                Utils.checkParameter(fragmentDataCallback2, "this$0");
                Utils.checkParameter(elementButton, "$this_apply");
                Utils.checkParameter(paymentMethod, "$paymentMethod");
                PickNewPaymentFragment2 pickNewPaymentFragment2 = (PickNewPaymentFragment2) fragmentDataCallback2.payload;
                // Clicks that arrive after the fragment is no longer ready are dropped without
                // feedback.
                if (InfoPageUiKt.isFragmentReady(pickNewPaymentFragment2)) {
                    Context context = (Context) fragmentDataCallback2.target;
                    // Installation is checked before version, so a missing app shows the download
                    // dialog and never the upgrade one.
                    if (!paymentMethod.isInstalled(context)) {
                        Object upgradeCardInfo = UpgradeCardInfo.DEFAULT_PADDING;
                        String downloadTitle = pickNewPaymentFragment2.getString(R.string.download_required_title, paymentMethod.getName());
                        Utils.checkExpression(downloadTitle, "getString(...)");
                        String downloadMessage = pickNewPaymentFragment2.getString(R.string.download_required_message, paymentMethod.getName());
                        Utils.checkExpression(downloadMessage, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new UpgradeCardInfo(downloadTitle, downloadMessage));
                        return;
                    }
                    if (paymentMethod.needsUpgrade(context)) {
                        Object upgradeCardInfo2 = UpgradeCardInfo.DEFAULT_PADDING;
                        String upgradeTitle = pickNewPaymentFragment2.getString(R.string.upgrade_required_title, paymentMethod.getName());
                        Utils.checkExpression(upgradeTitle, "getString(...)");
                        String upgradeMessage = pickNewPaymentFragment2.getString(R.string.upgrade_required_message, paymentMethod.getName());
                        Utils.checkExpression(upgradeMessage, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new UpgradeCardInfo(upgradeTitle, upgradeMessage));
                        return;
                    }
                    TicketService ticketService = PickNewPaymentFragment2.COMPANION;
                    // Visibility 8 is View.GONE; with the options hidden or the switch on, payment
                    // starts at once instead of opening the sheet.
                    boolean payDirectly = pickNewPaymentFragment2.getBinding4().optionsContainer.getVisibility() == 8 || pickNewPaymentFragment2.switchEnabled;
                    if (payDirectly) {
                        LinearLayout linearLayout = pickNewPaymentFragment2.getBinding4().paymentGrp;
                        Utils.checkExpression(linearLayout, "paymentGrp");
                        // Every payment button is disabled before the request so a second tap
                        // cannot start a parallel payment; only the tapped one shows progress.
                        for (View child : (Iterable<View>) CollectionFactory.children(linearLayout)) {
                            if (child instanceof ElementButton) {
                                ((ElementButton) child).setEnabled(false);
                            }
                        }
                        elementButton.setInProgress(true);
                        PaymentResultHandler paymentResultHandler = pickNewPaymentFragment2.paymentController;
                        // paymentController is set late; reaching here before it is set throws
                        // rather than silently skipping payment.
                        if (paymentResultHandler == null) {
                            Utils.throwUninitialized("paymentController");
                            throw null;
                        }
                        paymentResultHandler.processReturnPackage(new PaymentMethodData(paymentMethod, null, null, pickNewPaymentFragment2.traceId, 6));
                        return;
                    }
                    // Only reached when payDirectly is false, so the sheet always receives false
                    // here.
                    pickNewPaymentFragment2.openSheet(new PaymentSheetArgs(paymentMethod, payDirectly, null, null));
                    return;
                }
                return;
            case 4:
                ActionDef actionDef = (ActionDef) this.first;
                final TicketOptionsSheetFragment ticketOptionsSheetFragment = (TicketOptionsSheetFragment) this.second;
                final Context context2 = (Context) this.third;
                String sheetTag = TicketOptionsSheetFragment.TAG;
                Utils.checkParameter(ticketOptionsSheetFragment, "this$0");
                Utils.checkParameter(context2, "$context");
                Utils.checkNotNull(actionDef);
                BasePurchaseSheetFragment.Companion.getClass();
                // Nothing is logged or opened when the action cannot be opened from this sheet.
                if (PurchaseActions.canOpen(actionDef, ticketOptionsSheetFragment)) {
                    BottomSheetBehavior behavior = ticketOptionsSheetFragment.getBehavior();
                    boolean expanded;
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED; a missing behavior counts as
                    // not expanded.
                    if (behavior != null && behavior.state == 3) {
                        expanded = true;
                    } else {
                        expanded = false;
                    }
                    AnalyticsLogger.logAction(context2, ticketOptionsSheetFragment.traceId, actionDef, actionDef.priority, expanded);
                    // An action with a URL goes to an external viewer and skips the in-app
                    // purchase flow.
                    String url = actionDef.url;
                    if (url != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        ticketOptionsSheetFragment.startActivity(intent);
                        return;
                    }
                    ticketOptionsSheetFragment.openPurchaseFlow(ticketOptionsSheetFragment.getSheetType(), actionDef);
                    return;
                }
                return;
            case 5:
                MyPlaceItem myPlaceItem = (MyPlaceItem) this.first;
                PlaceSelectionHolder placeSelectionHolder = (PlaceSelectionHolder) this.second;
                MyPlacesAdapter myPlacesAdapter = (MyPlacesAdapter) this.third;
                int holderPosition = PlaceSelectionHolder.DEFAULT_POSITION;
                Utils.checkParameter(myPlaceItem, "$item");
                Utils.checkParameter(placeSelectionHolder, "this$0");
                Utils.checkParameter(myPlacesAdapter, "this$1");
                // Selectable items toggle in place; non-selectable items open the editor instead.
                if (myPlaceItem.selectable) {
                    boolean select;
                    if (!myPlaceItem.selected) {
                        select = true;
                    } else {
                        select = false;
                    }
                    MyPlace myPlace2 = myPlaceItem.place;
                    if (select) {
                        placeSelectionHolder.showSelected(myPlace2.getMyName());
                        myPlaceItem.selected = true;
                    } else {
                        placeSelectionHolder.showDeselected(myPlace2.getMyName());
                        myPlaceItem.selected = false;
                    }
                    // The parent adapter is refreshed so other rows can react to the changed
                    // selection.
                    placeSelectionHolder.parentAdapter.refresh();
                    return;
                }
                // -1 means the holder is no longer bound to an adapter row, so there is no item to
                // edit.
                if (placeSelectionHolder.position() == -1) {
                    return;
                }
                Object item = myPlacesAdapter.items.get(placeSelectionHolder.position());
                MyPlaceItem myPlaceItem2;
                // A row that is not a MyPlaceItem opens the editor with a null place.
                if (item instanceof MyPlaceItem) {
                    myPlaceItem2 = (MyPlaceItem) item;
                } else {
                    myPlaceItem2 = null;
                }
                MyPlace myPlace;
                if (myPlaceItem2 != null) {
                    myPlace = myPlaceItem2.place;
                } else {
                    myPlace = null;
                }
                DalvoLorActivity.Companion.getClass();
                Context context3 = myPlacesAdapter.context;
                context3.startActivity(EditMyPlaceIntents.createIntent(context3, myPlace));
                return;
            default:
                MiviDorFragment miviDorFragment = (MiviDorFragment) this.first;
                final TravelSearch travelSearch = (TravelSearch) this.second;
                final BicycleLeg bicycleLeg = (BicycleLeg) this.third;
                int stageVersion = MiviDorFragment.VERSION;
                Utils.checkParameter(miviDorFragment, "this$0");
                Utils.checkParameter(travelSearch, "$travelSearch");
                Utils.checkParameter(bicycleLeg, "$leg");
                // The context is requested on each use; each call throws if the fragment has been
                // detached.
                Context stageContext = miviDorFragment.requireContext();
                Utils.checkExpression(stageContext, "<get-context>(...)");
                String eventName = miviDorFragment.requireContext().getString(R.string.did_click_show_in_map_on_bike_stage);
                Utils.checkExpression(eventName, "getString(...)");
                AnalyticsLogger.logEvent(stageContext, miviDorFragment.logSource, eventName);
                TravelMapIntents travelMapIntents = MapFragment.Companion;
                Context mapContext = miviDorFragment.requireContext();
                Utils.checkExpression(mapContext, "<get-context>(...)");
                travelMapIntents.getClass();
                Intent mapIntent = TravelMapIntents.createIntent(mapContext, travelSearch, bicycleLeg);
                miviDorFragment.requireContext().startActivity(mapIntent);
                return;
        }
    }
}
