/*
 * Feeds the invalid-purchases list, where each position holds a ticket, a pickup code or null. The
 * item is mapped to a view type, inflated into a ReceiptHeadlineViewHolder, and bound with a month
 * headline and selection state. The view model supplies whether action mode is on, which purchases
 * are selected and which month keys are marked. bindHolder reads these on every bind, so the rows
 * show changes only after a rebind. Every holder shares the one ActionPanel built in the
 * constructor.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDateTime;

import kotlin.NoWhenBranchMatchedException;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.PurchaseListHost;
import no.calvadex.mobile.exception.MissingProductTemplateException;
import no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel;

import app.model.TicketModel;
import app.model.TicketWrapper;
import app.model.TicketWrapper2;
import app.service.Logger2;
import app.ticket.CheckedState;
import app.ticket2.DateTimeUtils;
import app.util.AppGlobals;
import common.Utils;
import recycler.BaseViewHolder;
import text.ComposeNodeHelper;

public final class InvalidPurchasesAdapter extends BaseAdapter {
    public static final String TAG = InvalidPurchasesAdapter.class.getName();
    public final ActionPanel clickListener;
    public final InvalidPurchasesViewModel viewModel;

    public InvalidPurchasesAdapter(InvalidPurchasesViewModel invalidPurchasesViewModel, PurchaseListHost purchaseListHost) {
        super(purchaseListHost);
        this.viewModel = invalidPurchasesViewModel;
        // This one panel, built with the adapter and the host, is passed to every holder that
        // createHolder makes.
        this.clickListener = new ActionPanel(this, purchaseListHost, 0);
    }

    @Override
    public final int viewTypeAt(int position) {
        int viewType;
        TicketModel ticketModel = (TicketModel) getItemAt(position);
        if (ticketModel != null) {
            if (ticketModel instanceof TicketWrapper) {
                viewType = 0;
            } else {
                if (!(ticketModel instanceof TicketWrapper2)) {
                    throw new IllegalArgumentException(ComposeNodeHelper.startMessage("Failed to getItemViewType at pos ", position, ". Item count ").append(itemCount()).append("}. Purchase ").append(ticketModel).toString());
                }
                viewType = 1;
            }
        } else {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public final void bindHolder(BaseViewHolder baseViewHolder, int position) {
        // Only ReceiptHeadlineViewHolder rows are bound; any other holder is left untouched.
        boolean isHeadline = baseViewHolder instanceof ReceiptHeadlineViewHolder;
        ReceiptHeadlineViewHolder receiptHeadlineViewHolder = null;
        if (isHeadline) {
            receiptHeadlineViewHolder = (ReceiptHeadlineViewHolder) baseViewHolder;
        }
        if (receiptHeadlineViewHolder != null) {
            TicketModel ticketModel = (TicketModel) getItemAt(position);
            // A headline opens each new month. It shows when the previous item is missing
            // (position 0, a null item or a failed lookup) or falls in a different year or month.
            // For instance, if positions 4 and 5 fall in the same month, position 5 gets no
            // headline.
            boolean startsNewMonth = false;
            if (ticketModel != null) {
                TicketModel previousModel = null;
                if (position - 1 >= 0) {
                    try {
                        previousModel = (TicketModel) getItemAt(position - 1);
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                boolean differsFromPrevious = true;
                if (previousModel != null) {
                    LocalDateTime time = DateTimeUtils.toLocalDateTime(ticketModel.getTimestamp());
                    LocalDateTime previousTime = DateTimeUtils.toLocalDateTime(previousModel.getTimestamp());
                    if (time.getYear() == previousTime.getYear() && time.getMonth() == previousTime.getMonth()) {
                        differsFromPrevious = false;
                    }
                }
                startsNewMonth = differsFromPrevious;
            }
            boolean showHeadline = startsNewMonth;
            InvalidPurchasesViewModel invalidPurchasesViewModel = this.viewModel;
            // The item's checkbox is HIDDEN outside action mode. In action mode it is CHECKED or
            // UNCHECKED depending on whether the item is in selectedPurchases.
            CheckedState checkedState = CheckedState.HIDDEN;
            CheckedState itemState = checkedState;
            if (ticketModel != null) {
                if (invalidPurchasesViewModel.isActionModeActive()) {
                    if (invalidPurchasesViewModel.selectedPurchases.contains(ticketModel)) {
                        itemState = CheckedState.CHECKED;
                    } else {
                        itemState = CheckedState.UNCHECKED;
                    }
                } else {
                    itemState = checkedState;
                }
            }
            // The month checkbox follows the item's: it is hidden when the item's is hidden, and
            // otherwise checked when the item's month key is in invalidPurchases.
            CheckedState monthState = checkedState;
            if (ticketModel != null) {
                if (itemState != checkedState) {
                    String monthKey = DateTimeUtils.monthKey(DateTimeUtils.toLocalDateTime(ticketModel.getTimestamp()));
                    if (invalidPurchasesViewModel.invalidPurchases.contains(monthKey)) {
                        monthState = CheckedState.CHECKED;
                    } else {
                        monthState = CheckedState.UNCHECKED;
                    }
                }
            }
            // A null item matches neither branch, so its holder keeps whatever it showed before.
            try {
                if (ticketModel instanceof TicketWrapper) {
                    ReceiptHeadlineViewHolder ticketHolder = (ReceiptHeadlineViewHolder) baseViewHolder;
                    Utils.checkNotNull(ticketModel);
                    ticketHolder.bindTicket((TicketWrapper) ticketModel, this.listener, showHeadline, itemState, monthState);
                    return;
                }
                if (ticketModel instanceof TicketWrapper2) {
                    ReceiptHeadlineViewHolder pickupCodeHolder = (ReceiptHeadlineViewHolder) baseViewHolder;
                    Utils.checkNotNull(ticketModel);
                    pickupCodeHolder.bindPickupCode((TicketWrapper2) ticketModel, this.listener, showHeadline, itemState, monthState);
                    return;
                }
                return;
            } catch (MissingProductTemplateException e) {
                Logger2 logger = AppGlobals.LOGGER;
                Logger2.logError(TAG, "Missing product template", e, false, 24);
                return;
            }
        }
    }

    @Override
    public final BaseViewHolder createHolder(RecyclerView recyclerView, int viewType) {
        Utils.checkParameter(recyclerView, "parent");
        // values()[viewType].ordinal() equals viewType itself. So 1 inflates the pickup-code
        // layout, 0 and 2 fall through to the ticket layout, and any other ordinal throws.
        int ordinal = FavoriteLinesCallback.values()[viewType].ordinal();
        ActionPanel actionPanel = this.clickListener;
        if (ordinal != 0) {
            if (ordinal == 1) {
                View pickupCodeView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_pickup_code_receipts_item_headline, recyclerView, false);
                Utils.checkNotNull(pickupCodeView);
                return new ReceiptHeadlineViewHolder(pickupCodeView, actionPanel);
            }
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
        }
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_ticket_receipts_item_headline, recyclerView, false);
        Utils.checkNotNull(viewInflate);
        return new ReceiptHeadlineViewHolder(viewInflate, actionPanel);
    }
}
