package request;

import android.os.Bundle;

import app.model.TicketWrapper;

import app.ticket2.Bundleable;

import no.calvadex.mobile.restful.TraceId;

/**
 * Request carrying a trace id and a ticket. toBundle needs both to be non-null.
 */
public final class TicketRequest implements Bundleable {
    public final TraceId traceId;
    public final TicketWrapper ticket;

    public TicketRequest(TraceId traceId, TicketWrapper ticketWrapper) {
        this.traceId = traceId;
        this.ticket = ticketWrapper;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Key "t" holds the trace id, the same key used by the other requests here.
        bundle.putString("t", this.traceId.value);
        bundle.putBundle(TicketWrapper.TICKET_ORDER.getBundleKey(), this.ticket.toBundle());
        return bundle;
    }
}
