/*
 * Builds a route card followed by a product list into a parent group and keeps the two in step.
 * When either card reports a change, refreshProductList queries products for the current purchase
 * details and route card, pushes them into the product list, copies the purchase's product
 * template onto the entered route, and then fires onChange. The card fields stay null until
 * addViews runs, so hasRouteCard and getRouteCard report whether views have been added yet.
 */
package app.tickets2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.fragment.controller.PurchaseResultController;
import app.pickup2.NewPurchaseDetails;
import app.provider.ProductListView;
import app.provider.RouteCardView;
import app.service.Logger2;
import app.ticket2.FadeAnimator;
import app.upgrade.AppStatusHolder;
import app.util.AppGlobals;
import app.action.Action2;
import journey.query.JourneySearchState;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import queries.ApolloQueries;
import runtime.Checks;

import java.util.List;

public final class AssociateTicketModule implements TicketModule {
    public final AppStatusHolder dataStoreManager;
    public final FragmentControllerBase fragment;
    public final NewPurchaseDetails newPurchaseDetails;
    public final ErrorDialogController dialogController;
    public final OfflineSnackbarController offlineSnackbarController;
    public final FadeAnimator fragmentSnackbar;
    public final Activity activity;
    public final Action2 onChange;
    /**
     * Assigned by addViews. Until then it is null, which hasRouteCard reports and
     * refreshProductList tolerates.
     */
    public RouteCardView routeCard;
    public ProductListView productListCard;

    /**
     * Only stores dependencies. No views are created until addViews is called.
     */
    public AssociateTicketModule(AppStatusHolder dataStoreManager, FragmentControllerBase fragment, NewPurchaseDetails newPurchaseDetails, final ErrorDialogController dialogController, final OfflineSnackbarController offlineSnackbarController, final FadeAnimator fragmentSnackbar, FragmentActivity activity, Action2 onChange) {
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
    }

    @Override
    public boolean hasRouteCard() {
        return this.routeCard != null;
    }

    @Override
    public void addViews(ViewGroup parent) {
        Logger2 logger = AppGlobals.logger;
        Logger2.log(PurchaseResultController.TAG, "Inflating views for associate ticket module", true);

        // The route card's change callback re-runs refreshProductList, so editing the route
        // refreshes the product list.
        RouteCardView routeCardView = new RouteCardView(
                dataStoreManager,
                dialogController,
                offlineSnackbarController,
                fragmentSnackbar,
                newPurchaseDetails,
                (v, t) -> {
                    refreshProductList(this);
                    return null;
                }
        );
        // The route card is added before the product list, so it comes first in the parent's child
        // order.
        parent.addView(routeCardView);
        this.routeCard = routeCardView;


        // Product list changes take the same refresh path, which ends by invoking onChange.
        ProductListView productListView = new ProductListView(
                this.activity,
                this.newPurchaseDetails,
                (p, producer) -> {
                    refreshProductList(this);
                    return null;
                }
        );
        parent.addView(productListView);
        this.productListCard = productListView;

        // The next button is looked up in the fragment's root view. If the fragment has no view
        // yet, or the id is not found, the button is left as it is.
        View view = this.fragment.getView();
        Button nextButton = view != null ? view.findViewById(R.id.next_btn) : null;
        if (nextButton != null) {
            // This module always shows the next button once its views exist.
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helper that both card callbacks call. The product update runs only when both cards
     * exist. Copying the template needs only a route card with a non-null entered route. onChange
     * is invoked in every case.
     */
    public static final void refreshProductList(AssociateTicketModule module) {
        RouteCardView routeCard = module.routeCard;
        ProductListView productListCard = module.productListCard;
        NewPurchaseDetails newPurchaseDetails = module.newPurchaseDetails;
        if (routeCard != null && productListCard != null) {
            List list = ApolloQueries.productsFor(newPurchaseDetails, routeCard);
            productListCard.updateProducts(list, routeCard.getEnteredRoute());
        }
        // The route card is read again from the field, so a missing card or a null entered route
        // just skips the template copy.
        RouteCardView card = module.routeCard;
        JourneySearchState enteredRoute = card != null ? card.getEnteredRoute() : null;
        if (enteredRoute != null) {
            enteredRoute.options = newPurchaseDetails.productTemplate;
        }
        module.onChange.invoke();
    }

    /**
     * Returns null if addViews has not run yet.
     */
    @Override
    public RouteCardView getRouteCard() {
        return this.routeCard;
    }
}
