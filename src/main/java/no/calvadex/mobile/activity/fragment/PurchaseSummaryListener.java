/*
 * Receives clicks and long clicks on ticket and pickup-code summary panels and sends each to one
 * of two list fragments. The variant chooses the fragment: 0 means ListInvalidPurchasesFragment
 * and any other value means ListPurchasesFragment, with the stored fragment cast to match. In the
 * invalid-purchases list, the view model's action mode decides the path. While action mode is
 * active, a click goes to purchaseWrapperClickInCAB; otherwise it opens the item's detail screen.
 * A long click there starts pick mode if needed, then selects the item and returns true. The
 * purchases list handles its clicks and long clicks itself.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import app.model.TicketWrapper2;
import app.model.TicketWrapper;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel;
import no.calvadex.mobile.view.module.TicketSummaryPanel;
import no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel;
import summary.ComposeUpdater;
import support.RuntimeHelpers;

public final class PurchaseSummaryListener extends ComposeUpdater {

    /**
     * Must be of the fragment type the variant expects, or every handler throws
     * ClassCastException.
     */
    public final FragmentControllerBase fragment;
    public final int variant;

    public PurchaseSummaryListener(FragmentControllerBase fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseClick(TicketWrapper2 pickupCodeWrapper, PickupCodeSummaryPanel pickupCodeSummaryPanel) {
        int i = this.variant;
        FragmentControllerBase fragmentControllerBase = this.fragment;
        switch (i) {
            case 0:
                ListInvalidPurchasesFragment listInvalidPurchasesFragment = (ListInvalidPurchasesFragment) fragmentControllerBase;
                Context context = listInvalidPurchasesFragment.getContext();
                // A fragment with no context ignores the click entirely.
                if (context != null) {
                    InvalidPurchasesViewModel viewModel = listInvalidPurchasesFragment.invalidPurchasesViewModel;
                    // The view model must be set before the first click; if it is unset, this
                    // throws with the field name.
                    if (viewModel == null) {
                        RuntimeHelpers.throwUninitializedPropertyAccessException("invalidPurchasesViewModel");
                        throw null;
                    }
                    // In action mode a tap changes the selection instead of navigating.
                    if (viewModel.isActionModeActive()) {
                        listInvalidPurchasesFragment.purchaseWrapperClickInCAB(pickupCodeWrapper);
                        return;
                    }
                    ViewPickupCodeFragment.Companion.getClass();
                    // Opens the pickup-code detail screen, passing null and false for its last two
                    // options.
                    Intent intent = ViewPickupCodeIntents.createIntent(context, pickupCodeWrapper, null, false);
                    Context activity = listInvalidPurchasesFragment.getActivity();
                    // The intent is started from the host activity; if there is none, it is
                    // dropped.
                    if (activity != null) {
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((ListPurchasesFragment) fragmentControllerBase).onClick(pickupCodeWrapper, pickupCodeSummaryPanel);
                return;
        }
    }

    @Override
    public void onTicketClick(TicketWrapper ticketWrapper, TicketSummaryPanel ticketSummaryPanel) {
        int i = this.variant;
        FragmentControllerBase fragmentControllerBase = this.fragment;
        switch (i) {
            case 0:
                ListInvalidPurchasesFragment listInvalidPurchasesFragment = (ListInvalidPurchasesFragment) fragmentControllerBase;
                Context context = listInvalidPurchasesFragment.getContext();
                // Same guard as for pickup codes: no context, no action.
                if (context != null) {
                    InvalidPurchasesViewModel viewModel = listInvalidPurchasesFragment.invalidPurchasesViewModel;
                    if (viewModel == null) {
                        RuntimeHelpers.throwUninitializedPropertyAccessException("invalidPurchasesViewModel");
                        throw null;
                    }
                    // As for pickup codes, action mode turns the tap into a selection change.
                    if (viewModel.isActionModeActive()) {
                        listInvalidPurchasesFragment.purchaseWrapperClickInCAB(ticketWrapper);
                        return;
                    }
                    // Builds the ticket view intent with false, null and the value 12 as its
                    // remaining arguments.
                    Intent intent = ViewTicketIntents.createViewTicketIntentDefaults(ViewTicketFragment.Companion, context, ticketWrapper, false, null, 12);
                    Context activity = listInvalidPurchasesFragment.getActivity();
                    // As above, a missing activity means the intent is never started.
                    if (activity != null) {
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((ListPurchasesFragment) fragmentControllerBase).onClick(ticketWrapper, ticketSummaryPanel);
                return;
        }
    }

    @Override
    public boolean onPurchaseLongClick(TicketWrapper2 pickupCodeWrapper, PickupCodeSummaryPanel pickupCodeSummaryPanel) {
        int i = this.variant;
        FragmentControllerBase fragmentControllerBase = this.fragment;
        switch (i) {
            case 0:
                ListInvalidPurchasesFragment listInvalidPurchasesFragment = (ListInvalidPurchasesFragment) fragmentControllerBase;
                InvalidPurchasesViewModel viewModel = listInvalidPurchasesFragment.invalidPurchasesViewModel;
                // Long clicks also need the view model; an unset one throws here.
                if (viewModel == null) {
                    RuntimeHelpers.throwUninitializedPropertyAccessException("invalidPurchasesViewModel");
                    throw null;
                }
                // Pick mode starts only if it is not already on, so repeated long clicks do not
                // restart it; the item is passed on in either case.
                if (!viewModel.isActionModeActive()) {
                    listInvalidPurchasesFragment.startPickPurchasesMode();
                }
                listInvalidPurchasesFragment.purchaseWrapperClickInCAB(pickupCodeWrapper);
                // The invalid-purchases list always reports true for a long click.
                return true;
            default:
                // The purchases list decides the return value itself through showCAB.
                return ((ListPurchasesFragment) fragmentControllerBase).showCAB(pickupCodeWrapper, pickupCodeSummaryPanel);
        }
    }

    @Override
    public boolean onTicketLongClick(TicketWrapper ticketWrapper, TicketSummaryPanel ticketSummaryPanel) {
        int i = this.variant;
        FragmentControllerBase fragmentControllerBase = this.fragment;
        switch (i) {
            case 0:
                ListInvalidPurchasesFragment listInvalidPurchasesFragment = (ListInvalidPurchasesFragment) fragmentControllerBase;
                InvalidPurchasesViewModel viewModel = listInvalidPurchasesFragment.invalidPurchasesViewModel;
                if (viewModel == null) {
                    RuntimeHelpers.throwUninitializedPropertyAccessException("invalidPurchasesViewModel");
                    throw null;
                }
                // Same order as for pickup codes: enter pick mode if needed, then select the
                // ticket.
                if (!viewModel.isActionModeActive()) {
                    listInvalidPurchasesFragment.startPickPurchasesMode();
                }
                listInvalidPurchasesFragment.purchaseWrapperClickInCAB(ticketWrapper);
                return true;
            default:
                // The result of showCAB becomes this method's return value.
                return ((ListPurchasesFragment) fragmentControllerBase).showCAB(ticketWrapper, ticketSummaryPanel);
        }
    }
}
