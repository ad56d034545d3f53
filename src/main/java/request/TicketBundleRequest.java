/*
 * Minimal request that carries a trace id and a ticket, flattened to a Bundle under "t" and
 * TicketWrapper's key. Nothing is checked for null here, but toBundle dereferences both fields.
 */
package request;

import android.os.Bundle;

import app.model.TicketWrapper;

import app.ticket2.Bundleable;

import no.calvadex.mobile.restful.TraceId;

public final class TicketBundleRequest implements Bundleable {
    public final TraceId traceId;
    public final TicketWrapper ticket;

    public TicketBundleRequest(TraceId traceId, TicketWrapper ticketWrapper) {
        this.traceId = traceId;
        this.ticket = ticketWrapper;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("t", this.traceId.value);
        bundle.putBundle(TicketWrapper.TICKET_ORDER.getBundleKey(), this.ticket.toBundle());
        return bundle;
    }
}
