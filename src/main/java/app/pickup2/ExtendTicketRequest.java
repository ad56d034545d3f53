/*
 * Purchase request that extends an existing ticket. Its source is always DETAILS_PAGE, and the
 * owner id comes from the ticket's template owner, which is read before the null check, so a null
 * ticket fails with a NullPointerException.
 */
package app.pickup2;

import app.model.TicketWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendTicketRequest extends NewPurchaseRequest {
    public final TicketWrapper sourceTicketToExtend;
    public final PurchaseSource source = PurchaseSource.DETAILS_PAGE;

    public ExtendTicketRequest(TicketWrapper ticketWrapper) {
        super(ticketWrapper.productTemplate.productOwner.id, PurchaseSource.DETAILS_PAGE);
        Intrinsics.checkNotNullParameter(ticketWrapper, "sourceTicketToExtend");
        this.sourceTicketToExtend = ticketWrapper;
    }

    @Override
    public final PurchaseSource getSource() {
        return this.source;
    }
}
