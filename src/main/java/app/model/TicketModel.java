package app.model;

import android.content.Context;

import java.util.List;

import app.ticket2.Bundleable;
import app.products.model.Price;
import app.products.model.ProductTemplateDef;
import ticket.AreaDescription;
import ticket.TicketValidAreaDetails;
import ticketing.TicketKind;

/**
 * Common view of a ticket that can be stored in a Bundle; ModelFactory.fromBundle rebuilds it.
 */
public interface TicketModel extends Bundleable {

    ModelFactory Companion = ModelFactory.INSTANCE;

    TicketValidAreaDetails getPriceInfo();

    ActionDef getActionDef();

    Price getSuggestionPrice();

    AreaDescription getAreaDescription(Context context, boolean detailed);

    String getTicketName();

    String getSubtitle();

    TicketKind getKind();

    ProfileIdHolder getProfileHolder();

    boolean isActive();

    long getStartTime();

    List getEntries();

    String getCode();

    ProductTemplateDef getProductTemplate();

    List getItems();

    long getEndTime();

    String getDescription();

    boolean isExpired();

    String getOwnerName();

    /** A pickup code's or ticket's number as shown: digits in space-separated groups. */
    static String formatId(long id) {
        return ModelFactory.formatNumber(id);
    }

    /** The list group the purchase is shown in (valid, upcoming, pickup codes, suggestions...). */
    default app.ticket4.SortKey getSortKey() {
        if (this instanceof TicketDetails) {
            return ((TicketDetails) this).getGroupSortKey();
        }
        if (this instanceof PickupCodeModel) {
            return ((PickupCodeModel) this).getGroupSortKey();
        }
        return app.ticket4.SortKey.UNDEFINED;
    }

    /** A list row's title (the list rows' name for getTicketName). */
    default String getTitle() {
        return getTicketName();
    }

    /** The purchase's action (the list rows' name for getActionDef). */
    default ActionDef getAction() {
        return getActionDef();
    }

    /** Rebuilds a model a row stored in its view's tag. */
    static TicketModel fromBundle(android.os.Bundle bundle) {
        return ModelFactory.fromBundle(bundle);
    }

    /** When the purchase was made (a ticket's purchase time, else its validity start), in epoch ms: the receipts list groups by its month. */
    default long getTimestamp() {
        if (this instanceof TicketWrapper) {
            return ((TicketWrapper) this).getPurchaseMillis();
        }
        return getStartTime();
    }

    /** The time the receipts list keys a purchase's month by (the same as getTimestamp). */
    default long validFrom() {
        return getTimestamp();
    }

    /** Whether a receipt can be sent for the purchase: a ticket once it has been bought; a pickup code always. */
    default boolean isSendable() {
        return !(this instanceof TicketWrapper) || ((TicketWrapper) this).getPurchaseMillis() > 0;
    }
}
