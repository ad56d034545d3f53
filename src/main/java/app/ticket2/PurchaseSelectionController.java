/*
 * Tracks multi-selection of purchases while an ActionMode is open, and builds the query for the
 * purchase list. Selected purchases live in the shared PendingSelectionViewModel, so
 * togglePurchase changes them there and then refreshes the row, the action mode title and its
 * menu. updateFilter stores the chosen PickAction in the same view model and replaces the current
 * query.
 */
package app.ticket2;

import android.view.ActionMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.TicketModel;
import app.ticket.CheckedState;
import app.pickup.StatusColor;
import app.service.Logger2;
import app.ticket.query.PurchaseQuery;
import app.viewmodel.PendingSelectionViewModel;
import app.util.AppGlobals;
import kotlin.jvm.internal.Intrinsics;
import app.model.status.TicketValidity;

public final class PurchaseSelectionController {
    public static final String TAG = PurchaseSelectionController.class.getName();

    public ActionMode actionMode;
    public final PendingSelectionViewModel selectionState;
    public PurchaseQuery filter;

    public PurchaseSelectionController(@NonNull PendingSelectionViewModel selectionState) {
        this.selectionState = selectionState;
        // The filter is rebuilt from the action already stored in the view model; this also writes
        // that action back and logs it.
        this.filter = updateFilter(selectionState.selected);
    }

    public final boolean hasActionMode() {
        return actionMode != null;
    }

    /** The name the action-mode callbacks use for hasActionMode. */
    public final boolean isInActionMode() {
        return hasActionMode();
    }

    @NonNull
    public final CheckedState purchaseState(@NonNull TicketModel purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        // Outside action mode every row is HIDDEN; inside it, membership in the selection decides
        // between CHECKED and UNCHECKED.
        return !hasActionMode() 
            ? CheckedState.HIDDEN 
            : selectionState.items.contains(purchase) 
                ? CheckedState.CHECKED 
                : CheckedState.UNCHECKED;
    }

    //Tar den valgte kjøpet, og toggler statusen på det.
    public final void togglePurchase(@NonNull TicketModel purchase, @NonNull PurchasePanel panel) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(panel, "panel");
        PendingSelectionViewModel selection = this.selectionState;
        if (selection.items.contains(purchase)) {
            selection.items.remove(purchase);
        } 
        else {
            selection.items.add(purchase);
        }
        // This runs after the selection has changed, so the panel reads the new state.
        panel.setChecked(purchaseState(purchase));
        updateActionModeTitle();
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }
    public final PurchaseQuery updateFilter(@Nullable PickAction action) {
        this.selectionState.selected = action;
        PurchaseQuery filter = new PurchaseQuery();
        // The null check comes first because a switch on a null enum throws NullPointerException;
        // null gets the same query as every action other than SUGGESTIONS.
        if (action != null) {
            switch (action) {
                case SUGGESTIONS:
                    // SUGGESTIONS only adds expired purchases and leaves the other query fields at
                    // their defaults.
                    filter.includeExpired = true;
                    break;
                default:
                    filter.includeCancelled = true;
                    filter.useFilter = true;
                    filter.includeHidden = true;
                    filter.excludedStops = new TicketValidity[]{TicketValidity.VALID, TicketValidity.BEFORE_VALID,};
                    filter.excludedZones = new StatusColor[]{StatusColor. UNUSED};
            }
        } else {
            filter.includeCancelled = true;
            filter.useFilter = true;
            filter.includeHidden = true;
            filter.excludedStops = new TicketValidity[]{TicketValidity.VALID, TicketValidity.BEFORE_VALID,};
            filter.excludedZones = new StatusColor[]{StatusColor. UNUSED};
        }
        this.filter = filter;
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.log(TAG, "Source of purchase list has been updated (PurchaseDbQuery) to " + action, true);
        return this.filter;
    }
    public final void updateActionModeTitle() {
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            PendingSelectionViewModel selectionState = this.selectionState;
            // The title is the number of selected purchases, for example "3" for three, and is
            // empty when none are selected.
            actionMode.setTitle(selectionState.items.isEmpty() ? "" : String.valueOf(selectionState.items.size()));
        }
    }
}
