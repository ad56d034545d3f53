/*
 * Holds one purchase row whose root view is a ticket, pickup-code or suggestion panel, and binds
 * whichever kind it is given. Each bind method casts rootView to its panel type, so the type must
 * match the layout the holder was created with. The method then makes the panel visible, applies
 * the checked state and routes taps back to this holder. Taps and long taps are passed on, with
 * the adapter position, to the listener given at construction, which decides what happens.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel;
import no.calvadex.mobile.view.module.PurchaseSuggestionPanel;
import no.calvadex.mobile.view.module.TicketSummaryPanel;

import app.countdown.RowPlacement;
import app.model.ActionDef;
import app.model.TicketModel;
import app.model.TicketWrapper;
import app.model.TicketWrapper2;
import app.products.model.Price;
import app.ticket.CheckedState;
import app.ticket4.CollectionFactory;
import app.ui.binding.PurchaseSuggestionPanelBinding;
import app.ui.binding.SeparatorBinding;
import common.Utils;
import compat.DrawableLoader;
import preferences.PreferenceUtils;
import recycler.BaseViewHolder;
import ticket.AreaDescription;

public final class PurchaseViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The listener passed in as an ActionPanel. It receives every click and long click together
     * with the row's position.
     */
    public final CollectionFactory clickListener;
    public final View rootView;

    public PurchaseViewHolder(View view, ActionPanel actionPanel) {
        super(view);
        Utils.checkParameter(actionPanel, "onPurchaseClickListener");
        this.rootView = view;
        this.clickListener = actionPanel;
    }

    @Override
    public final void onClick(View view) {
        Utils.checkParameter(view, "view");
        this.clickListener.onItemClick(position(), view, this);
    }

    @Override
    public final boolean onLongClick(View view) {
        Utils.checkParameter(view, "view");
        // The listener's answer is returned, so the listener decides whether the long tap is
        // consumed.
        return this.clickListener.onItemLongClick(position(), view, this);
    }

    /**
     * Pickup-code form: the time is handed to the panel together with the purchase.
     */
    public final void bindPickupCode(TicketWrapper2 ticketWrapper2, long time, CheckedState checkedState) {
        Utils.checkParameter(ticketWrapper2, "pcw");
        View view = this.rootView;
        Objects.requireNonNull(view, "rootView");
        PickupCodeSummaryPanel pickupCodeSummaryPanel = (PickupCodeSummaryPanel) view;
        pickupCodeSummaryPanel.bindPurchase(ticketWrapper2, time);
        pickupCodeSummaryPanel.setVisibility(View.VISIBLE);
        pickupCodeSummaryPanel.setChecked(checkedState);
        pickupCodeSummaryPanel.setOnClickListener(this);
        pickupCodeSummaryPanel.setOnLongClickListener(this);
    }

    public final void bindSuggestion(TicketModel ticketModel, RowPlacement rowPlacement, CheckedState checkedState) {
        View view = this.rootView;
        Objects.requireNonNull(view, "rootView");
        PurchaseSuggestionPanel purchaseSuggestionPanel = (PurchaseSuggestionPanel) view;
        Context context = purchaseSuggestionPanel.getContext();
        // With a null context the panel's text and icons are left untouched, but visibility,
        // checked state and listeners are still set at the end.
        if (context != null) {
            purchaseSuggestionPanel.setPurchase(ticketModel);
            purchaseSuggestionPanel.rowPlacement = rowPlacement;
            PurchaseSuggestionPanelBinding cardDetailBinding = purchaseSuggestionPanel.binding;
            cardDetailBinding.value.setText(ticketModel.getTitle());
            String priceText = "";
            String formattedPrice;
            // A missing price and a price that fails to format both end up as an empty subtitle.
            Price price = ticketModel.getSuggestionPrice();
            if (price == null || (formattedPrice = PreferenceUtils.formatPrice(price.priceCent, context)) == null) {
                formattedPrice = "";
            }
            cardDetailBinding.subtitle.setText(formattedPrice);
            AreaDescription areaDescription = ticketModel.getAreaDescription(context, true);
            ((TextView) cardDetailBinding.icon).setText(areaDescription.toString());
            String description = ticketModel.getDescription();
            cardDetailBinding.footer.setText(description);
            purchaseSuggestionPanel.updateViews();
            ((SeparatorBinding) cardDetailBinding.secondaryIcon).root.setVisibility(purchaseSuggestionPanel.rowPlacement.separatorVisibility);
            // 16dp is converted once and used for both sides and, for the placements named below,
            // for the bottom as well.
            int padding = Utils.dpToPx(16, context);
            int placement = rowPlacement.ordinal();
            // Only the first and the single row get bottom padding
            purchaseSuggestionPanel.setPadding(padding, 0, padding, placement != 0 && placement != 3 ? 0 : padding);
            boolean isPickupCode = ticketModel instanceof TicketWrapper2;
            // The label shows only for pickup codes.
            cardDetailBinding.label.setVisibility(isPickupCode ? View.VISIBLE : View.GONE);
            if (isPickupCode) {
                cardDetailBinding.label.setText(context.getString(R.string.buy_pickup_code_title));
            }
            // If no drawable or bitmap is found, the icon's visibility is left as it was, which a
            // recycled row may have set for another purchase.
            View iconView = cardDetailBinding.body;
            if (isPickupCode) {
                Drawable drawable = DrawableLoader.getDrawable(context, R.drawable.ic_pickup_code);
                if (drawable != null) {
                    ImageView imageView = (ImageView) iconView;
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                ActionDef actionDef = ticketModel.getAction();
                if (actionDef != null) {
                    // Rows that are not pickup codes take the action's icon, rendered at 24dp.
                    Bitmap bitmap = actionDef.getIconBitmap(Utils.dpToPx(24, context));
                    if (bitmap != null) {
                        ImageView imageView = (ImageView) iconView;
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Accessibility text: the quick-purchase label and title, then area, description and
            // price, each followed by ". ", ending with the button hint. With no price, an empty
            // piece is still followed by ". ".
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.quick_purchase)).append(" ").append(ticketModel.getTitle()).append(". ");
            sb.append(ticketModel.getAreaDescription(context, true).toString() + ". ");
            sb.append(ticketModel.getDescription() + ". ");
            Price descriptionPrice = ticketModel.getSuggestionPrice();
            if (descriptionPrice != null) {
                String descriptionPriceText = PreferenceUtils.formatPrice(descriptionPrice.priceCent, context);
                if (descriptionPriceText != null) {
                    priceText = descriptionPriceText;
                }
            }
            sb.append(priceText.concat(". "));
            sb.append(context.getString(R.string.contentDescription_button));
            ((ConstraintLayout) cardDetailBinding.actionButton).setContentDescription(sb);
        }
        purchaseSuggestionPanel.setVisibility(View.VISIBLE);
        purchaseSuggestionPanel.setChecked(checkedState);
        purchaseSuggestionPanel.setOnClickListener(this);
        purchaseSuggestionPanel.setOnLongClickListener(this);
    }

    public final void bindTicket(TicketWrapper ticketWrapper, long time, CheckedState checkedState) {
        Utils.checkParameter(ticketWrapper, "tw");
        View view = this.rootView;
        Objects.requireNonNull(view, "rootView");
        TicketSummaryPanel ticketSummaryPanel = (TicketSummaryPanel) view;
        ticketSummaryPanel.bindTicket(ticketWrapper, time, false);
        ticketSummaryPanel.setVisibility(View.VISIBLE);
        ticketSummaryPanel.setChecked(checkedState);
        ticketSummaryPanel.setOnClickListener(this);
        ticketSummaryPanel.setOnLongClickListener(this);
        // Inspection taps on the panel are routed to onClick like ordinary taps.
        ticketSummaryPanel.setInspectionClickListener(this);
    }

    /** The list's form: binds the row for the current time. */
    public final void bindTicket(TicketWrapper ticketWrapper, androidx.fragment.app.Fragment host, CheckedState checkedState) {
        bindTicket(ticketWrapper, System.currentTimeMillis(), checkedState);
    }

    /** The list's form: binds the row for the current time. */
    public final void bindPickupCode(TicketWrapper2 ticketWrapper2, androidx.fragment.app.Fragment host, CheckedState checkedState) {
        bindPickupCode(ticketWrapper2, System.currentTimeMillis(), checkedState);
    }
}
