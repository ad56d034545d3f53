/*
 * Feeds the purchases list in a RecyclerView with an optional header row, the data items held by
 * the base adapter, and an optional bottom row. getItemViewType picks raw ComposeContentFactory
 * ordinals. onCreateViewHolder turns those back into holders, and onBindViewHolder fills purchase
 * rows by moving from an adapter position to a data index, which it does by subtracting the
 * header's visible count. The header and bottom content come from holders read through ContextLazy
 * wrappers. Binding asks the PurchaseSelectionController for each purchase's state.
 * hasNoValidTickets reports whether the first data items lack any ticket in the valid sort groups.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.countdown.RowPlacement;
import app.model.TicketModel;
import app.model.TicketWrapper;
import app.model.TicketWrapper2;
import app.service.Logger2;
import app.ticket2.PickAction;
import app.ticket2.PurchaseSelectionController;
import app.ticket4.SortKey;
import app.util.AppGlobals;
import callback.TicketCallback;
import java.util.ArrayList;
import java.util.Iterator;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment;
import no.calvadex.mobile.exception.MissingProductTemplateException;

import app.lazy.ContextLazy;
import iteration.IntCursor;
import recycler.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;
import utils.PreferenceUtils;

public final class TicketListAdapter extends BaseAdapter {

    /**
     * Class name, used as the log tag when a product template is missing.
     */
    public static final String TAG = TicketListAdapter.class.getName();

    public final PurchaseSelectionController dataSource;
    public TicketCallback callback;
    /**
     * A single ActionPanel shared by every PurchaseViewHolder this adapter creates.
     */
    public final ActionPanel clickListener;
    /**
     * These wrap the header and bottom factories, and the code reads them through getValue each
     * time it needs the header controller or the bottom holder.
     */
    public final ContextLazy headerState;
    public final ContextLazy bottomState;

    public TicketListAdapter(PurchaseSelectionController dataSource, ListPurchasesFragment host) {
        super(host);
        this.dataSource = dataSource;
        this.clickListener = new ActionPanel(this, host, 1);
        this.headerState = new ContextLazy(StopPlaceNode.HEADER_FACTORY);
        this.bottomState = new ContextLazy(StopPlaceNode.BOTTOM_FACTORY);
    }

    @Override
    public final int getItemCount() {
        // The total is data items, plus the header's visible count, plus one when the bottom
        // holder has a view. For 3 items, a header count of 1 and a bottom view, that gives 5.
        ButtonRowHolder bottom = (ButtonRowHolder) this.bottomState.getValue();
        int bottomCount = 0;
        if (bottom.view != null) {
            bottomCount = 1;
        }

        return bottomCount + (super.getItemCount() + this.getHeader().getVisibleCount());
    }

    @Override
    public final int getItemViewType(int position) {
        PurchaseCardController header = this.getHeader();
        ComposeContentFactory headerType;
        // Position 0 is the header only while the header controller has a current view.
        if (position == 0 && header.getCurrentView() != null) {
            headerType = ComposeContentFactory.HEADER_VIEW;
        } else {
            headerType = null;
        }

        int viewType;
        if (headerType != null) {
            viewType = headerType.ordinal();
        } else {
            ButtonRowHolder bottom = (ButtonRowHolder) this.bottomState.getValue();
            int count = this.getItemCount();
            ComposeContentFactory bottomType;
            // The bottom row is the last adapter position, and only when the bottom holder has a
            // view. With 5 rows it is position 4.
            if (position >= 0 && position == count - 1 && bottom.view != null) {
                bottomType = ComposeContentFactory.BOTTOM_VIEW;
            } else {
                bottomType = null;
            }

            if (bottomType != null) {
                viewType = bottomType.ordinal();
            } else {
                // Removing the header rows turns the adapter position into a data index, so with
                // one header row, position 1 reads item 0.
                TicketModel purchase = (TicketModel) this.getItem(position - this.getHeader().getVisibleCount());
                Integer typeOrdinal = null;
                // raw ordinals of ComposeContentFactory
                if (purchase != null) {
                    // Suggestions are checked first, so a suggestion-sorted TicketWrapper still
                    // gets type 2. Otherwise TicketWrapper gives 1 and TicketWrapper2 gives 3.
                    if (purchase.getSortKey() == SortKey.SUGGESTIONS) {
                        typeOrdinal = 2;
                    } else if (purchase instanceof TicketWrapper) {
                        typeOrdinal = 1;
                    } else {
                        // Any other non-null item class throws, and the message carries the
                        // positions, counts and item.
                        if (!(purchase instanceof TicketWrapper2)) {
                            int itemPosition = position - this.getHeader().getVisibleCount() - (((ButtonRowHolder) this.bottomState.getValue()).view == null ? 0 : 1);
                            StringBuilder message = new StringBuilder();
                            throw new IllegalArgumentException(message.append("Failed to getItemViewType at pos ").append(itemPosition).append(" (").append(position).append("). Item count ").append(this.getItemCount()).append("}. Purchase ").append(purchase).append(". Header ").append(this.getHeader().getVisibleCount()).append('.').toString());
                        }

                        typeOrdinal = 3;
                    }
                }

                if (typeOrdinal != null) {
                    viewType = typeOrdinal;
                } else {
                    // A null item falls back to type 5, which onCreateViewHolder inflates with the
                    // ticket layout.
                    viewType = 5;
                }
            }
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other class are left untouched.
        PurchaseViewHolder vh = holder instanceof PurchaseViewHolder ? (PurchaseViewHolder) holder : null;
        if (vh != null) {
            TicketModel purchase = (TicketModel) this.getItem(position - this.getHeader().getVisibleCount());

            try {
                SortKey sortKey = purchase != null ? purchase.getSortKey() : null;
                PurchaseSelectionController source = this.dataSource;
                if (sortKey == SortKey.SUGGESTIONS) {
                    Intrinsics.checkNotNull(purchase);
                    // The neighbouring view types feed the suggestion's row placement. The
                    // previous type is null at position 0. The next type is null on the last row,
                    // because position + 2 <= count means position + 1 is still in range; with 5
                    // rows, position 4 gets no next type.
                    int previousPosition = position - 1;
                    Integer previousType = previousPosition < 0 ? null : Integer.valueOf(this.getItemViewType(previousPosition));
                    Integer nextType = position + 2 <= this.getItemCount() ? Integer.valueOf(this.getItemViewType(position + 1)) : null;
                    Logger2 placement = RowPlacement.LOGGER;
                    // 2 is the ordinal of the suggestion view type
                    vh.bindSuggestion(purchase, Logger2.rowPlacement(previousType, 2, nextType), source.purchaseState(purchase));
                    return;
                }

                // Non-suggestion items bind by class, and a null item or one of another class
                // binds nothing.
                if (purchase instanceof TicketWrapper) {
                    vh.bindTicket((TicketWrapper) purchase, this.host, source.purchaseState(purchase));
                    return;
                }

                if (purchase instanceof TicketWrapper2) {
                    vh.bindPickupCode((TicketWrapper2) purchase, this.host, source.purchaseState(purchase));
                }
            }

            catch (MissingProductTemplateException exception) {
                // A missing product template is logged and not rethrown, so the row keeps what it
                // showed before.
                Logger2 logger = AppGlobals.LOGGER;
                Logger2.logError(TAG, "Missing product template", exception, false, 24);
            }
        }

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type indexes ComposeContentFactory.ENTRIES, matching the ordinals that
        // getItemViewType returns.
        ComposeContentFactory type = (ComposeContentFactory) ComposeContentFactory.ENTRIES.get(viewType);
        PurchaseCardController header = this.getHeader();
        FixedViewHolder bottomHolder = null;
        View headerView;
        BaseViewHolder matchedHolder;
        // A header or bottom type whose view is null at creation time falls through to the layout
        // switch.
        if (type == ComposeContentFactory.HEADER_VIEW && (headerView = header.getCurrentView()) != null) {
            matchedHolder = new FixedViewHolder(headerView);
        } else {
            matchedHolder = null;
        }

        if (matchedHolder == null) {
            ButtonRowHolder bottom = (ButtonRowHolder) this.bottomState.getValue();
            if (type == ComposeContentFactory.BOTTOM_VIEW) {
                View bottomView = bottom.view;
                if (bottomView != null) {
                    bottomHolder = new FixedViewHolder(bottomView);
                }
            }

            if (bottomHolder != null) {
                matchedHolder = bottomHolder;
            } else {
                View view;
                switch (type.ordinal()) {
                    case 1:
                    case 5:
                        // Rows are inflated with attachToRoot false so the RecyclerView attaches
                        // them itself. Types 1 and 5 share the ticket layout.
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_list_item, parent, false);
                        break;
                    case 2:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_suggestion_list_item, parent, false);
                        break;
                    case 3:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_code_list_item, parent, false);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown " + type);
                }

                Intrinsics.checkNotNull(view);
                matchedHolder = new PurchaseViewHolder(view, this.clickListener);
            }
        }

        return matchedHolder;
    }

    /**
     * Returns false whenever a pick action is selected. Otherwise it returns true unless one of
     * the first 60 data items has sort key TICKET_GROUP_VALID or TICKET_GROUP_BEFORE_VALID.
     */
    public final boolean hasNoValidTickets() {
        PickAction pickAction = this.dataSource.selectionState.selected;
        boolean noValidTickets = false;
        if (pickAction == null) {
            // only the first 60 items are looked at
            Iterable indices = PreferenceUtils.until(0, Math.min(super.getItemCount(), 60));
            // Data indices skip the header and bottom rows, and null items are dropped. With 100
            // items where only item 80 is valid, the result is still true, and an empty list also
            // gives true.
            ArrayList<TicketModel> destination = new ArrayList<>();
            Iterator iterator = indices.iterator();

            while (iterator.hasNext()) {
                TicketModel purchase = (TicketModel) this.getItem(((IntCursor) iterator).nextInt());
                if (purchase != null) {
                    destination.add(purchase);
                }
            }

            if (!destination.isEmpty()) {
                for (TicketModel purchase : destination) {
                    if (purchase.getSortKey() == SortKey.TICKET_GROUP_VALID || purchase.getSortKey() == SortKey.TICKET_GROUP_BEFORE_VALID) {
                        return noValidTickets;
                    }
                }
            }

            noValidTickets = true;
        }

        return noValidTickets;
    }

    /**
     * Reads the header controller through headerState on every call.
     */
    public final PurchaseCardController getHeader() {
        return (PurchaseCardController) this.headerState.getValue();
    }
}
