/*
 * Request for one ticket, carrying a trace id and the ticket. It writes to a Bundle and reads back
 * from one with the same keys.
 */
package request;

import android.os.Bundle;

import app.model.TicketWrapper;

import app.ticket2.Bundleable;

import no.calvadex.mobile.restful.TraceId;

public final class TicketRequest implements Bundleable {
    public final TraceId traceId;
    public final TicketWrapper ticket;

    public TicketRequest(TraceId traceId, TicketWrapper ticketWrapper) {
        this.traceId = traceId;
        this.ticket = ticketWrapper;
    }

    /**
     * Reads the bundle toBundle writes (the ticket service's CANCEL request, read as TicketWorker's
     * CANCEL reads it).
     */
    public TicketRequest(Bundle bundle) {
        // The trace id is checked first and the ticket second. Both checks finish before any field
        // is assigned, so a bad bundle never yields a half-built request.
        String traceIdValue = bundle.getString("t");
        if (traceIdValue == null) {
            throw new IllegalStateException("CancelTicketRequest uten traceId");
        }
        Bundle ticketBundle = bundle.getBundle(TicketWrapper.TICKET_ORDER.getBundleKey());
        if (ticketBundle == null) {
            // Thrown when the nested ticket bundle is missing.
            throw new IllegalArgumentException();
        }
        this.traceId = new TraceId(traceIdValue);
        this.ticket = new TicketWrapper(ticketBundle);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("t", this.traceId.value);
        bundle.putBundle(TicketWrapper.TICKET_ORDER.getBundleKey(), this.ticket.toBundle());
        return bundle;
    }
}
