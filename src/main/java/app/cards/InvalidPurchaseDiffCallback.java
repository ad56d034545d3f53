/*
 * Tells the list differ how to compare two TicketModel values: sameItems decides identity, and
 * sameContents decides whether a redraw is needed.
 */
package app.cards;

import app.model.TicketModel;
import common.Utils;
import recycler.BaseDiffCallback;

public final class InvalidPurchaseDiffCallback extends BaseDiffCallback {
    @Override
    public final boolean sameContents(Object obj, Object obj2) {
        TicketModel ticketModel = (TicketModel) obj;
        TicketModel ticketModel2 = (TicketModel) obj2;
        Utils.checkParameter(ticketModel, "oldItem");
        Utils.checkParameter(ticketModel2, "newItem");
        return Utils.areEqual(ticketModel, ticketModel2);
    }

    @Override
    public final boolean sameItems(Object obj, Object obj2) {
        TicketModel ticketModel = (TicketModel) obj;
        TicketModel ticketModel2 = (TicketModel) obj2;
        Utils.checkParameter(ticketModel, "oldItem");
        Utils.checkParameter(ticketModel2, "newItem");
        // Two entries count as the same item only when they have the same concrete class and equal
        // key and reference values, so a TicketWrapper and a TicketWrapper2 with matching ids stay
        // distinct.
        return ticketModel.getClass() == ticketModel2.getClass() && ticketModel.getKey().getValue() == ticketModel2.getKey().getValue() && ticketModel.getReference().value == ticketModel2.getReference().value;
    }
}
