/*
 * Builds route, passenger and product cards into a parent in an order driven by the purchase's
 * seat selection, and keeps them in sync. Every card callback runs refreshPassengers. That method
 * filters the route's profiles by the associated ticket's source ids and, when hasFirst(2) holds,
 * by product availability for the chosen template. It then updates the passenger view, refreshes
 * the product list, sets the route's options and fires onChange. refreshPassengers and
 * getRouteCard throw if a card field they need is unset, so they depend on addViews having created
 * those cards.
 */
package app.tickets2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.pickup2.NewPurchaseDetails;
import app.provider.PassengerPickerView;
import app.provider.ProductListView;
import app.provider.ProfilePickerCallback;
import app.provider.RouteCardView;
import app.provider.SeasonTicketPickerView;
import app.products.model.ProductTemplateDef;
import app.products.model.SeatSelection;
import app.purchase.ListItem;
import app.purchase.TicketOrder;
import app.tickets.NewAssociatedTicket;
import app.ticket2.FadeAnimator;
import app.upgrade.AppStatusHolder;
import app.action.Action2;
import runtime.Checks;
import journey.query.JourneySearchState;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import collections.CollectionUtils;
import queries.ApolloQueries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProductTicketModule implements TicketModule {
    public final AppStatusHolder dataStoreManager;
    public final FragmentControllerBase fragment;
    public final NewPurchaseDetails newPurchaseDetails;
    public final ErrorDialogController dialogController;
    public final OfflineSnackbarController offlineSnackbarController;
    public final FadeAnimator fragmentSnackbar;
    public final Activity activity;
    public final Action2 onChange;
    public RouteCardView routeCard;
    public ProductListView productListCard;
    /**
     * Holds either a PassengerPickerView or a SeasonTicketPickerView. refreshPassengers treats it
     * as a ProfilePickerCallback.
     */
    public LinearLayout passengersView;

    public ProductTicketModule(AppStatusHolder dataStoreManager, FragmentControllerBase fragment, NewPurchaseDetails newPurchaseDetails, final ErrorDialogController dialogController, final OfflineSnackbarController offlineSnackbarController, final FadeAnimator fragmentSnackbar, FragmentActivity activity, Action2 onChange) {
        Checks.checkParameter(dataStoreManager, "dataStoreManager");
        Checks.checkParameter(fragment, "fragment");
        Checks.checkParameter(newPurchaseDetails, "newPurchaseDetails");
        Checks.checkParameter(dialogController, "dialogController");
        Checks.checkParameter(offlineSnackbarController, "offlineSnackbarController");
        Checks.checkParameter(fragmentSnackbar, "fragmentSnackbar");
        Checks.checkParameter(onChange, "onChange");
        this.dataStoreManager = dataStoreManager;
        this.fragment = fragment;
        this.newPurchaseDetails = newPurchaseDetails;
        this.dialogController = dialogController;
        this.offlineSnackbarController = offlineSnackbarController;
        this.fragmentSnackbar = fragmentSnackbar;
        this.activity = activity;
        this.onChange = onChange;
        // 0 and 8 are View.VISIBLE and View.GONE, so the next button shows only when the seat
        // selection has at least one item. It is checked once, at construction.
        View view = fragment.getView();
        Button nextButton = view != null ? view.findViewById(R.id.next_btn) : null;
        if (nextButton != null) {
            nextButton.setVisibility(!newPurchaseDetails.action.getSeatSelection().items.isEmpty() ? 0 : 8);
        }
    }

    @Override
    public boolean hasRouteCard() {
        // Depends on the seat selection being non-empty, not on whether routeCard has been
        // assigned.
        return !this.newPurchaseDetails.action.getSeatSelection().items.isEmpty();
    }

    @Override
    public void addViews(ViewGroup parent) {
        final NewPurchaseDetails purchase = this.newPurchaseDetails;
        SeatSelection seatSelection = purchase.action.getSeatSelection();
        // The getClass call throws a NullPointerException early if the seat selection is null.
        seatSelection.getClass();
        // Collects whichever of codes 1, 2 and 3 are absent from the selection, in that order. For
        // example, items [3, 1] give [2]. combine then receives these missing codes first and the
        // selected items second.
        List list = new ArrayList();
        List list3 = seatSelection.items;
        if (!list3.contains(1)) {
            list.add(1);
        }
        if (!list3.contains(2)) {
            list.add(2);
        }
        if (!list3.contains(3)) {
            list.add(3);
        }
        List combined = CollectionUtils.combine(list, list3);
        Iterator it = combined.iterator();
        // Each code picks a card: 1 is the route card, 2 the passenger picker and 3 the product
        // list. Other values add nothing. A repeated code would add another card and overwrite the
        // field.
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            if (intValue == 1) {
                final RouteCardView routeCardView = new RouteCardView(
                        this.dataStoreManager,
                        this.dialogController,
                        this.offlineSnackbarController,
                        this.fragmentSnackbar,
                        newPurchaseDetails,
                        (v, t) -> {
                            refreshPassengers(this);
                            return null;
                        }
                );
                parent.addView(routeCardView);
                this.routeCard = routeCardView;
            }
            else if (intValue == 2) {
                final Activity activity = this.activity;
                // A count above 1 picks the multi-passenger picker. A count of 1 or less picks the
                // season-ticket picker, which receives the fragment instead of the dialog
                // controller.
                final LinearLayout linearLayout = (purchase.action.getCount() > 1) ?
                        new PassengerPickerView(
                                activity,
                                purchase,
                                this.dialogController,
                                (p, profile) -> {
                                    refreshPassengers(this);
                                    return null;
                                }
                        ) :
                        new SeasonTicketPickerView(
                                activity,
                                purchase,
                                this.fragment,
                                (p, profile) -> {
                                    refreshPassengers(this);
                                    return null;
                                }
                        );
                parent.addView(linearLayout);
                this.passengersView = linearLayout;
            }
            else if (intValue == 3) {
                final Activity activity = this.activity;
                final ProductListView productListView = new ProductListView(
                        activity,
                        purchase,
                        (p, produce) -> {
                            refreshPassengers(this);
                            return null;
                        }
                );
                parent.addView(productListView);
                this.productListCard = productListView;
            }
        }
    }


    /**
     * Shared refresh run by every card callback. The order matters: profiles are filtered first,
     * the passenger view is updated next, products are requeried after that, and onChange fires
     * last so listeners see the fully updated cards.
     */
    public static final void refreshPassengers(ProductTicketModule module) {
        Iterator around;
        ProductListView areaspringDetail;
        RouteCardView value;
        RouteCardView routeCard = module.routeCard;
        // Fails fast when routeCard or passengersView is unset, so this only works once addViews
        // has created both.
        if (routeCard == null) {
            Checks.throwUninitialized("routeCard");
            throw null;
        }
        JourneySearchState enteredRoute = routeCard.getEnteredRoute();
        LinearLayout passengers = module.passengersView;
        if (passengers == null) {
            Checks.throwUninitialized("passengersView");
            throw null;
        }
        Checks.checkParameter(enteredRoute, "enteredRoute");
        NewPurchaseDetails newPurchaseDetails = module.newPurchaseDetails;
        Checks.checkParameter(newPurchaseDetails, "newPurchaseDetails");

        // A missing route selection or a missing associated ticket falls back to an empty list.
        TicketOrder selection = enteredRoute.selection;
        List list2 = kotlin.collections.CollectionsKt.emptyList();
        List list = (selection != null ? selection.items : null);
        if (list == null) {
            list = list2;
        }
        NewAssociatedTicket ticket = newPurchaseDetails.newAssociatedTicket;
        List u2 = ticket != null ? ticket.sourceTicketIds : null;
        if (u2 == null) {
            u2 = list2;
        }

        // Keep only the profiles allowed by the associated ticket
        if (!u2.isEmpty()) {
            Iterable collection = list;
            ArrayList new_profiles = new ArrayList();
            around = collection.iterator();
            while (around.hasNext()) {
                Object next = around.next();
                ListItem listItem = (ListItem) next;
                // Profiles are matched by id. An empty id list skips this filter entirely rather
                // than producing an empty result.
                if (u2.contains(listItem.profile.id)) {
                    new_profiles.add(next);
                }
            }
            list = new_profiles;
        }

        // Only profiles that have a product for the chosen template
        if (newPurchaseDetails.action.getSeatSelection().hasFirst(2)) {
            // If hasFirst(2) holds but no template is set, list2 keeps its empty-list value and
            // the passenger view receives no profiles. Without hasFirst(2), the id-filtered list
            // passes through unchanged.
            ProductTemplateDef productDef = newPurchaseDetails.productTemplate;
            if (productDef != null) {
                list2 = list;
                ArrayList our_profiles = new ArrayList();
                around = list2.iterator();
                while (around.hasNext()) {
                    Object next = around.next();
                    ListItem listItem = (ListItem) next;
                    ProductTemplateDef productDef2 = newPurchaseDetails.productTemplate;
                    // A profile stays only if findProduct finds a product for the template. For
                    // example, ids [A] and profiles A and B leave [A], and then nothing at all if
                    // A has no such product.
                    if (productDef2 != null && listItem.findProduct(productDef2) != null) {
                        our_profiles.add(next);
                    }
                }
                list2 = our_profiles;
            }
        }
        else
            list2 = list;

        ((ProfilePickerCallback) passengers).update(module.activity, list2, enteredRoute);
        // The product list and route card are checked again before the product query, which uses
        // the same route and purchase details.
        areaspringDetail = module.productListCard;
        if (areaspringDetail == null) {
            Checks.throwUninitialized("productListCard");
            throw null;
        }
        value = module.routeCard;
        if (value == null) {
            Checks.throwUninitialized("routeCard");
            throw null;
        }
        areaspringDetail.updateProducts(ApolloQueries.productsFor(newPurchaseDetails, value), enteredRoute);
        // The route's options take the purchase's product template, which may be null.
        enteredRoute.options = newPurchaseDetails.productTemplate;

        module.onChange.invoke();
    }

    @Override
    public RouteCardView getRouteCard() {
        // Unlike the associate module, this version throws rather than returning null when
        // addViews has not set the route card.
        RouteCardView routeCardView = this.routeCard;
        if (routeCardView == null) {
            Checks.throwUninitialized("routeCard");
            throw null;
        }
        return routeCardView;
    }
}
