/*
 * Purchase request built from an existing ticket model. It takes the owner id from the model's
 * template owner and keeps the caller's source.
 */
package app.pickup2;

import app.model.TicketModel;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseWrapperRequest extends NewPurchaseRequest {
    public final TicketModel purchaseWrapper;
    public final PurchaseSource source;
    /** The product owner of the ticket bought again (the traveller rows are read for it). */
    public final int index = productOwnerId;

    public PurchaseWrapperRequest(TicketModel ticketModel, PurchaseSource purchaseSource) {
        // The template owner is read before the null checks below, so a null model throws a
        // NullPointerException here.
        super(ticketModel.getProductTemplate().productOwner.id, purchaseSource);
        Intrinsics.checkNotNullParameter(ticketModel, "purchaseWrapper");
        Intrinsics.checkNotNullParameter(purchaseSource, "source");
        this.purchaseWrapper = ticketModel;
        this.source = purchaseSource;
    }

    @Override
    public final PurchaseSource getSource() {
        return this.source;
    }
}
